/*
 * Opens the change-password screen, types a new password and taps the eye icon next to it twice.
 * It checks that the field's input type switches from masked to a visible-password text field and
 * then back to masked. Bound clicks are re-enabled before each test because the screen's taps go
 * through ButterKnife.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.setting.ChangePasswordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change the password from the old main screen's mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void enableBoundClicks() throws Exception {
        // Without this, a guard left set by an earlier test would swallow the taps below.
        ButterKnifeClicks.enable();
    }

    @Test
    public void theNewPasswordsEyeShowsItAndThenMasksItAgain() {
        Context app = ApplicationProvider.getApplicationContext();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(app, ChangePasswordActivity.class)).setup().get();
        EditText field = activity.findViewById(R.id.change_password_new_1);
        field.setText("Abc12345");

        Tap.tap(activity, R.id.npwd_show_iv);
        // The re-enable task the first tap posted runs only when the main looper idles, so without
        // this idle the second tap would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        // After the first tap the field uses the visible-password variation, so the typed text
        // shows.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.getInputType());
        Tap.tap(activity, R.id.npwd_show_iv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
    }
}
