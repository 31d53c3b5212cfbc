package com.brivavia.wisdom.portrait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.StudentPhoneEditActivity;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.StudentVerificationCodeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing a parent's phone (StudentPhoneListActivity's row) moves on to the code page for the new number. */
@RunWith(RobolectricTestRunner.class)
public class StudentPhoneEditActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void codePageNamesTheNewNumber() throws Exception {
        Intent intent = new Intent(ApplicationProvider.<Context>getApplicationContext(), StudentPhoneEditActivity.class)
                .putExtra("phone", "13800000001").putExtra("type", "fatherPhone");
        StudentPhoneEditActivity activity = Robolectric.buildActivity(StudentPhoneEditActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("13912345678");
        TextView send = activity.findViewById(R.id.btnSendSMS);
        assertEquals("获取验证码", send.getText().toString());
        StartedScreens.enableBoundClicks();
        Tap.tap(activity, R.id.btnSendSMS);
        shadowOf(Looper.getMainLooper()).idle();

        StudentVerificationCodeFragment codePage = (StudentVerificationCodeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView sentTo = codePage.requireView().findViewById(R.id.tvPhoneShowTitle);
        assertEquals("已发送至: 13912345678", sentTo.getText().toString());
    }
}
