/*
 * Saves user info through UserInfoActivity's input sheet. The stored mobile and email go into the
 * info preferences, and the header's right button opens the sheet tagged InputTextBottomSheet. A
 * password is typed and confirmed, and the test then expects a POST to the set-mobile endpoint
 * carrying the typed password together with the stored mobile and email.
 */
package com.brivavia.wisdom.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.setting.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** The input sheet a screen opens hands its text back to that screen. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoPasswordSheetTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void passwordTypedInTheSheetIsSentWithTheSavedInfo() {
        Context app = ApplicationProvider.getApplicationContext();
        // Written with commit() before the activity is built, so both values are in place when the
        // save request is assembled.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("mobile", "13800000000").putString("email", "li@campus.example").commit();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(app, UserInfoActivity.class)).setup().get();

        activity.findViewById(R.id.header_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by the tag the activity shows the sheet with; any other tag would give null
        // here.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("InputTextBottomSheet");
        View content = sheet.getView();
        // The title ties this sheet to the login password.
        assertEquals("登录密码", ((TextView) content.findViewById(R.id.tvActionBarTitle)).getText().toString());
        ((TextView) content.findViewById(R.id.etMainContent)).setText("s3cret");
        content.findViewById(R.id.tvActionBarRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // pwd must be the text typed into the sheet, while mobile and email come from the
        // preferences written above.
        ReceivedRequest sent = server.awaitRequest("/index.php/mobile/student/set_mobile");
        assertEquals("POST", sent.method);
        assertEquals("s3cret", sent.param("pwd"));
        assertEquals("13800000000", sent.param("mobile"));
        assertEquals("li@campus.example", sent.param("email"));
    }
}
