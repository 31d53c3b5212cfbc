/*
 * Robolectric tests that start MainActivity as a student and check the leaving-school popup and
 * the return popup. Each test seeds the "info" preferences and registers server answers before the
 * activity is built, so the popup query made during startup finds a needPopup answer. Each test
 * then waits for the dialog fragment by its tag and presses its second action button. It reads the
 * confirmation request the server received, then waits for the fragment to leave the fragment
 * manager.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.ReceivedRequest;

/** The leaving-school and return popups MainActivity shows a student, confirmed with "确认离校" and "确认按时返校". */
@RunWith(RobolectricTestRunner.class)
public class LeaveSchoolPopupTest {
    /**
     * Common prefix of every endpoint here: XS + "leave_school_popup" gives
     * "/xsxxgl-server/mobile/student_leave_apply/leave_school_popup", and the return popup's
     * endpoints sit one level deeper under "v1/".
     */
    private static final String XS = "/xsxxgl-server/mobile/student_leave_apply/";

    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Uses commit(), which writes synchronously, so cid, role 0 and the satoken are stored before
     * MainActivity reads them during setup(); it must run before buildActivity.
     */
    private static void student() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("satoken", "sa-1").commit();
    }

    @Test
    public void confirmingTheLeavePopupTellsTheServer() throws Exception {
        student();
        // needPopup true is what makes MainActivity show the dialog; the title and content only
        // fill its text.
        server.answer(XS + "leave_school_popup", "{\"success\":true,\"code\":200,\"result\":"
                + "{\"needPopup\":true,\"title\":\"离校确认\",\"content\":\"寒假已开始，请确认是否离校\"}}");
        server.answer(XS + "confirm_leave_school", "{\"success\":true,\"code\":200,\"message\":\"已确认\"}");
        // setup() runs create, start and resume, which sends the popup query; the answer arrives
        // off the main thread, hence the wait that follows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Waits until the dialog fragment is added under the tag "GraduateNoticeDialog"; finding
        // it earlier would return null and the cast below would fail.
        server.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("GraduateNoticeDialog") != null);
        DialogFragment popup = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GraduateNoticeDialog");
        // Lets just over a second of wall-clock time pass between the popup appearing and the
        // click on btnAction2.
        Thread.sleep(1100);
        Views.click(popup.getDialog().findViewById(R.id.btnAction2));

        // The leave confirmation is a plain GET with no body to check; the method is the only
        // thing asserted.
        ReceivedRequest sent = server.awaitRequest(XS + "confirm_leave_school");
        assertEquals("GET", sent.method);
        // The popup closes only after the confirm request is answered with success, so the test
        // waits for the tag to disappear instead of checking at once.
        server.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("GraduateNoticeDialog") == null);
    }

    /** Both buttons stand whole under the return popup's calendar; 确认按时返校 sends the day it shows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a 720x1280 phone
    public void confirmingTheReturnPopupSendsTheChosenDay() throws Exception {
        student();
        // Two return dates are offered; the body checked below expects the first, "2026-02-20",
        // because the calendar shows it when nothing else is chosen.
        server.answer(XS + "v1/back_school_popup", "{\"success\":true,\"code\":200,\"result\":{\"needPopup\":true,"
                + "\"title\":\"返校确认\",\"content\":\"寒假即将结束，请确认返校日期\",\"dateOptionList\":[\"2026-02-20\",\"2026-02-25\"]}}");
        server.answer(XS + "v1/confirm_back_school_date", "{\"success\":true,\"code\":200,\"message\":\"已确认\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        server.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("VacationLeaveBackSchoolDialog") != null);
        // Takes the dialog window's decor view so the layout below measures the whole card,
        // calendar and buttons together.
        View card = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("VacationLeaveBackSchoolDialog"))
                .getDialog().getWindow().getDecorView();
        // Views report a height of 0 until laid out, so without this layout pass the height check
        // would compare zeros.
        Tap.layout(card);
        for (int id : new int[]{R.id.btnAction1, R.id.btnAction2}) {
            View button = card.findViewById(id);
            // On the 360x640dp screen set above, a button squeezed by the calendar would measure
            // below its minimum height; the failure message names it, e.g. "btnAction1 is cut
            // short".
            assertTrue(main.getResources().getResourceEntryName(id) + " is cut short", button.getHeight() >= button.getMinimumHeight());
        }
        Thread.sleep(1100);
        Tap.tap(card, R.id.btnAction2);

        // Unlike the leave confirmation, this request carries a JSON body, which is parsed here.
        JsonObject sent = JsonParser.parseString(server.awaitRequest(XS + "v1/confirm_back_school_date").body).getAsJsonObject();
        // getAsString returns "1" whether the body sends the flag as the string "1" or the number
        // 1.
        assertEquals("1", sent.get("backSchoolOnTime").getAsString());
        assertEquals("2026-02-20", sent.get("backSchoolDate").getAsString());
        server.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("VacationLeaveBackSchoolDialog") == null);
    }
}
