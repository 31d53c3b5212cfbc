/*
 * Exercises the seal screens: registering a seal's use, filling an application, refusing and
 * approving, and viewing a decided application. Each test scripts replies for one or two server
 * paths, often choosing the reply by the request's act parameter. It then starts a screen, drives
 * it with taps and dialog choices, and checks what was posted or shown. Replies arrive off the
 * main thread, so most checks wait with server.idleUntil on a condition rather than asserting at
 * once. StandInRule.resetTapGuards is called before taps that follow earlier taps on the same
 * screen.
 */
package com.brivavia.wisdom.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.WorkbenchScreens;
import com.brivavia.wisdom.ui.activity.stamp.SealDetailActivity;
import com.brivavia.wisdom.ui.activity.yjsy.YinJianAddActivity;
import com.brivavia.wisdom.ui.activity.yjsy.YinJianDetail;
import com.brivavia.wisdom.ui.activity.yjsy.YinJianDetailAdjust;
import com.brivavia.wisdom.ui.activity.yjsy.YjsyApprove;
import com.brivavia.wisdom.ui.activity.yjtj.YinJianUseAddActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** Registering a seal's use, with the seal types the OA offers. */
@RunWith(RobolectricTestRunner.class)
public class SealUseTest {
    /**
     * The same path serves the seal type list (act=type) and the registration itself (act=add).
     */
    private static final String PATH = "/json_new/stampxx.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void chosenSealTypesAndReasonArePosted() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The department stored here is expected back in the posted body.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100198001011234")
                .putString("id", "t9").putString("depart_name", "办公室").commit();
        // The reply depends on act: act=type gets three seal types, and any other request, such as
        // the later add, gets a success message.
        server.answer(null, PATH, request -> StandInServer.json("type".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[\"党委公章\",\"行政公章\",\"财务专用章\"]}" : "{\"error\":0,\"message\":\"登记成功\"}"));
        YinJianUseAddActivity activity = (YinJianUseAddActivity) WorkbenchScreens.start(new Intent(app, YinJianUseAddActivity.class));
        // The type request is awaited first, so the types are at least being fetched before the
        // row is tapped.
        server.awaitRequest(PATH);
        // The tap is repeated inside the condition, so the loop ends on the first round whose tap
        // leaves a MaterialDialog as the latest dialog.
        server.idleUntil(() -> {
            Tap.tap(activity, R.id.rlType);
            return ShadowDialog.getLatestDialog() instanceof MaterialDialog;
        });
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Indices 0 and 2 pick the first and third of the three types. The row shows them joined
        // with a comma, while the post below must carry them joined with '|'.
        types.setSelectedIndices(new Integer[]{0, 2});
        types.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("党委公章,财务专用章", ((TextView) activity.findViewById(R.id.seal_type_tv)).getText().toString());
        ((EditText) activity.findViewById(R.id.etReason)).setText("签订合作协议");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes taps again once the looper has run
        Tap.tap(activity, R.id.bt_qd);

        // The add request is found by filtering on act, because this path has also received the
        // type request.
        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "add".equals(r.param("act"))));
        ReceivedRequest sent = server.received(PATH).stream().filter(r -> "add".equals(r.param("act"))).findFirst().get();
        assertTrue(sent.body, sent.body.contains("党委公章|财务专用章"));
        assertTrue(sent.body.contains("签订合作协议"));
        assertTrue(sent.body.contains("办公室"));
        // The answer comes back on the screen's own OkHttp thread: its toast, then a finish 1500 ms later.
        server.idleUntil(() -> {
            // Each round moves the main looper clock on by 500 ms, so the 1500 ms finish delay
            // runs out within about three rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return activity.isFinishing();
        });
        // The toast shows the message field of the add reply.
        assertEquals("登记成功", ShadowToast.getTextOfLatestToast());
    }

    /** The seal application form: a finger picks the seal type in its row, and the event type row asks for its list. */
    @Test
    public void sealTypeRowsOfTheApplicationPickTheirValues() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Only act=stamp_type gets the two types. The event type request gets an empty data list,
        // which suffices because the test only checks that the request was sent.
        server.answer(null, "/rzapp.xtbg.php", request -> StandInServer.json("stamp_type".equals(request.param("act"))
                ? "{\"data\":[{\"id\":3,\"name\":\"党委公章\"},{\"id\":7,\"name\":\"行政公章\"}]}" : "{\"data\":[]}"));
        YinJianAddActivity activity = (YinJianAddActivity) WorkbenchScreens.start(new Intent(app, YinJianAddActivity.class));
        Tap.tap(activity, R.id.seal_type_rl);
        server.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 selects the second type, and only its name should fill the row.
        types.setSelectedIndices(new Integer[]{1});
        types.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("行政公章", ((TextView) activity.findViewById(R.id.seal_type_tv)).getText().toString());

        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.seal_event_type_rl);
        // Tapping the event type row must produce a request with act=stamp_item.
        server.idleUntil(() -> server.received("/rzapp.xtbg.php").stream().anyMatch(r -> "stamp_item".equals(r.param("act"))));
    }

    /** A seal approval the server refuses shows its message and keeps the screen for another try. */
    @Test
    public void sealApprovalTheServerRefusesSaysWhyAndStaysOpen() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // A state of "no" marks the refusal, and its message is the text the toast must show.
        server.answer("/json_new/stamp.php", "{\"state\":\"no\",\"message\":\"印鉴申请已被撤回\"}");
        Activity activity = WorkbenchScreens.start(new Intent(app, YjsyApprove.class).putExtra("id", "7").putExtra("tag", "2")
                .putExtra("totag", "3").putExtra("userid", "u3").putExtra("status", "1"));
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.base_approve_btn);
        server.idleUntil(() -> "印鉴申请已被撤回".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen must stay open, so the user can try again.
        assertFalse(activity.isFinishing());
    }

    /** A decided seal application opened from its list shows its details and the steps of its approval. */
    @Test
    public void sealDetailShowsTheApplicationAndItsSteps() {
        Context app = ApplicationProvider.getApplicationContext();
        // One path gives the application's fields and the other gives its approval steps; the
        // screen needs both.
        server.answer(null, "/json_new/stamp.php", "{\"error\":0,\"data\":{\"id\":\"7\",\"adduser\":\"李明\","
                + "\"depart\":\"办公室\",\"title\":\"签订合作协议\",\"banjie\":\"1\",\"is_tui\":\"0\"}}");
        server.answer(null, "/index.php/mobile/admin/stamp", "{\"info\":[{\"is_do\":\"1\",\"tagname\":\"部门审核\",\"username\":\"王芳\"}]}");
        // setup() runs create, start and resume, so the screen's loads begin before the waits
        // below.
        Activity activity = Robolectric.buildActivity(SealDetailActivity.class, new Intent(app, SealDetailActivity.class)
                .putExtra("comeType", "list").putExtra("act", "stamp").putExtra("id", "7")).setup().get();

        // The heading is built from the adduser field and the step list shows each step's
        // username. Both must be on screen before the fields are checked.
        server.idleUntil(() -> Views.find(activity, "李明的印鉴申请") != null && Views.find(activity, "王芳") != null);
        assertEquals("签订合作协议", ((TextView) activity.findViewById(R.id.seal_reason_tv)).getText().toString());
        assertEquals("办公室", ((TextView) activity.findViewById(R.id.detail_apply_depart_tv)).getText().toString());
    }

    /** The approve button of a seal application to approve waits until its approval step has loaded. */
    @Test
    public void sealApproveButtonWaitsForTheStepToLoad() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Only the detail request gets a title; the shenpido step request gets no usable step, so
        // the step never loads.
        server.answer(null, "/json_new/stamp.php", request -> StandInServer.json("shenpido".equals(request.param("act"))
                ? "" : "{\"value\":[{\"title\":\"签订合作协议\"}]}"));
        Activity activity = WorkbenchScreens.start(new Intent(app, YinJianDetail.class).putExtra("id", "7").putExtra("type", "sp"));
        // Both requests, the detail and the step, must have arrived before the button is clicked.
        server.idleUntil(() -> server.received("/json_new/stamp.php").size() >= 2);
        server.awaitRequest("/json_new/stamp.php");
        Views.click(activity.findViewById(R.id.bt_qd)); // its word comes with the step
        // No next screen may start, because the button's action depends on a step that never
        // loaded.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A seal application back on screen after its flow moved from a one-button step to an approval step offers agree and reject. */
    @Test
    public void sealApplicationOffersRejectAgainWhenItsFlowReachesAnApprovalStep() {
        Context app = ApplicationProvider.getApplicationContext();
        // A one-element array lets the reply lambda read a value the test changes later, since a
        // lambda can only capture effectively final locals.
        String[] step = {"7"};
        server.answer(null, "/json_new/stamp.php", request -> StandInServer.json("shenpido".equals(request.param("act"))
                ? "{\"tag\":\"" + step[0] + "\"}" : "{\"value\":[{\"title\":\"签订合作协议\"}]}"));
        ActivityController<YinJianDetailAdjust> screen = Robolectric.buildActivity(YinJianDetailAdjust.class,
                new Intent(app, YinJianDetailAdjust.class).putExtra("type", "sp").putExtra("comeType", "dolist").putExtra("id", "7")).setup();
        Activity activity = screen.get();
        // With tag "7" the flow is at a one-button step, so the single bottom button is what must
        // show.
        server.idleUntil(() -> activity.findViewById(R.id.bottom_report_leave_btn).isShown());

        // Setting the tag to "0" and cycling pause and resume loads the step again. This time the
        // reject button must appear.
        step[0] = "0";
        screen.pause().resume();
        server.idleUntil(() -> activity.findViewById(R.id.bottom_approve_repulse).isShown());
    }
}
