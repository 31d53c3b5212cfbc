package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** The leaving-school popup MainActivity shows a student, confirmed with "确认离校". */
@RunWith(RobolectricTestRunner.class)
public class LeaveSchoolPopupTest {
    private static final String XS = "/xsxxgl-server/mobile/student_leave_apply/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void confirmingTheLeavePopupTellsTheServer() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("satoken", "sa-1").commit();
        server.answer(XS + "leave_school_popup", "{\"success\":true,\"code\":200,\"result\":"
                + "{\"needPopup\":true,\"title\":\"离校确认\",\"content\":\"寒假已开始，请确认是否离校\"}}");
        server.answer(XS + "confirm_leave_school", "{\"success\":true,\"code\":200,\"message\":\"已确认\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        server.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("GraduateNoticeDialog") != null);
        DialogFragment popup = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GraduateNoticeDialog");
        Thread.sleep(1100);
        Views.click(popup.getDialog().findViewById(R.id.btnAction2));

        ReceivedRequest sent = server.awaitRequest(XS + "confirm_leave_school");
        assertEquals("GET", sent.method);
        server.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("GraduateNoticeDialog") == null);
    }
}
