/*
 * Seeds the info preferences with a session and checks that PersonInfoShowActivity displays it. It
 * then follows the show screen's button into PersonInfoEditActivity, changes the user name and
 * e-mail, and saves. The save must POST JSON to the SSO user_ext path with the satoken header and
 * the stored user id. It must also finish the editor and write the new e-mail back to the
 * preferences.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.h5.PersonInfoEditActivity;
import com.brivavia.wisdom.ui.activity.h5.PersonInfoShowActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;
import standin.server.ReceivedRequest;

/** View my profile from the session, then edit the user name and e-mail at the SSO. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void showsTheStoredProfileAndSavesTheEditedOne() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        SharedPreferences info = app.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Gender "1" is expected to display as 男, and the old e-mail is later checked to have been
        // overwritten.
        info.edit().putString("satoken", "sa-4").putString("id", "u9").putString("name", "王老师").putString("gender", "1")
                .putString("username", "wang").putString("email", "old@campus.example").putInt("role", 1).commit();
        // The path comes from ApiService.getSSOUrl, so the answer follows whatever SSO prefix the
        // app builds; encodedPath keeps only the path part the answer is keyed by.
        String path = HttpUrl.get(ApiService.getSSOUrl("/m/sys/user/v1/user_ext")).encodedPath();
        server.answer(path, "{\"code\":\"200\",\"message\":\"修改成功\"}");

        PersonInfoShowActivity show = Robolectric.buildActivity(PersonInfoShowActivity.class,
                new Intent(app, PersonInfoShowActivity.class)).setup().get();
        assertEquals("王老师", ((TextView) show.findViewById(R.id.tvName)).getText().toString());
        assertEquals("男", ((TextView) show.findViewById(R.id.tvGender)).getText().toString());
        assertEquals("old@campus.example", ((TextView) show.findViewById(R.id.tvMail)).getText().toString());
        show.findViewById(R.id.login_btn).performClick();
        // Reuses the intent the show screen started, so the editor receives whatever extras that
        // screen passes.
        Intent editIntent = shadowOf(show).getNextStartedActivity();

        PersonInfoEditActivity edit = Robolectric.buildActivity(PersonInfoEditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.etUserName)).setText("wang2");
        ((EditText) edit.findViewById(R.id.etMail)).setText("new@campus.example");
        // a person takes longer than the one-second guard the edit button shares with the show screen's
        StandInRule.resetTapGuards();
        edit.findViewById(R.id.login_btn).performClick();

        ReceivedRequest sent = server.awaitRequest(path);
        assertEquals("POST", sent.method);
        assertEquals("sa-4", sent.headers.get("satoken"));
        // The body is sent as a JSON object holding the stored id with the edited username and
        // email.
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        assertEquals("u9", body.get("id").getAsString());
        assertEquals("wang2", body.get("username").getAsString());
        assertEquals("new@campus.example", body.get("email").getAsString());
        // Waits until the editor finishes after the reply; only then is the new e-mail expected in
        // the preferences.
        server.idleUntil(edit::isFinishing);
        assertEquals("new@campus.example", info.getString("email", ""));
    }
}
