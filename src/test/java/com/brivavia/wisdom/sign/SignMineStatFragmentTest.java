/*
 * Covers the personal monthly check-in tab of the sign screen and the export page it leads to. The
 * first test switches the screen to its second tab and waits for the sign_mine request. It checks
 * that the request asks for the current month, then taps the export row and inspects the intent
 * that tap starts. The second test builds the export page directly, opens its end-date dialog,
 * sets yesterday in the picker, confirms, and reads the end-date text.
 */
package com.brivavia.wisdom.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.student.sign.ExportSignStatActivity;
import com.brivavia.wisdom.ui.activity.student.sign.StudentSignShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import standin.server.ReceivedRequest;

/** My check-in month (second tab of StudentSignShowActivity) and its export. */
@RunWith(RobolectricTestRunner.class)
public class SignMineStatFragmentTest {
    private static final String SIGN = "/dock/sign/sign-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void asksForThisMonthAndOpensTheExport() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100200001011234").putInt("role", 0).commit();
        server.answer(SIGN, "{\"error\":0,\"data\":[]}");
        StudentSignShowActivity activity = Robolectric.buildActivity(StudentSignShowActivity.class).setup().get();

        activity.setIndex(1);
        // Other sign requests can arrive while the screen opens, so both the wait and the lookup
        // filter on act rather than taking the first request.
        server.idleUntil(() -> server.received(SIGN).stream().anyMatch(r -> "sign_mine".equals(r.param("act"))));
        ReceivedRequest sent = server.received(SIGN).stream().filter(r -> "sign_mine".equals(r.param("act"))).findFirst().get();
        // The expected month uses the same yyyy-MM pattern as the parameter: a four-digit year, a
        // dash and a two-digit month.
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()), sent.param("month"));
        Thread.sleep(1100);
        Views.click(activity.findViewById(R.id.rlExport));
        // Robolectric records started intents instead of launching them; this pops the next one,
        // so the export page is checked only through its intent.
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExportSignStatActivity.class.getName(), export.getComponent().getClassName());
        assertEquals("sign_mine", export.getStringExtra("type"));
        // Drains work still queued on the main looper before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The export's end row opens the date dialog; the day picked there shows once 确定 is tapped. */
    @Test
    public void theExportsDateDialogConfirmsByFinger() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100200001011234").putInt("role", 0).commit();
        ExportSignStatActivity export = Robolectric.buildActivity(ExportSignStatActivity.class,
                new Intent(app, ExportSignStatActivity.class).putExtra("type", "sign_mine")).setup().get();
        StandInRule.resetTapGuards();
        Tap.tap(export, R.id.rlEnd);
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        // button1 is the dialog's positive button.
        Tap.tap(dialog, android.R.id.button1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(yesterday.getTime()),
                ((TextView) export.findViewById(R.id.tvEndTime)).getText().toString());
    }
}
