/*
 * Covers actions on campus-life screens: signing in to an activity with a scanned code, ordering a
 * card top-up, sending a teacher's visitor application, and refusing a sports event or a club
 * application. Each test writes the user's fields into the "info" preferences and scripts server
 * replies by path. It then drives the screen and inspects the requests recorded for that path and
 * their parameters. The two refusal tests share refuseByFinger, which performs the taps and
 * returns the review request for each test to check.
 */
package com.brivavia.wisdom.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.oneCard.RechargeActivity;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.WorkbenchScreens;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.huodong.MyHuoDongActivity;
import com.brivavia.wisdom.ui.activity.sthd.SthdDetail;
import com.brivavia.wisdom.ui.activity.visit.VisitTeacherAddActivity;
import com.brivavia.wisdom.ui.activity.wthd.WthdDetail;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ReceivedRequest;

/** Signing in to an activity by scan, the one-card recharge, a teacher's visitor form, a sports event's and a club application's review. */
@RunWith(RobolectricTestRunner.class)
public class CampusLifeActionsTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * JUnit builds a new instance for each test, so both fields come from the application
     * Robolectric sets up for that test.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferences info = app.getSharedPreferences("info", Context.MODE_PRIVATE);

    @Test
    public void theScannedCodeSignsInToTheConfirmedActivity() throws Exception {
        info.edit().putString("id", "u42").commit();
        // issign "0" leaves the user's entry unsigned, so its row offers 签到.
        server.answer("/kshpt/backend/json/huodong.json.php", "{\"error\":0,\"data\":[{\"id\":\"j1\",\"issign\":\"0\","
                + "\"activity\":{\"id\":\"a1\",\"name\":\"校园十佳歌手\",\"sign_end\":\"1797000000\"}}]}");
        server.answer("/kshpt/qiandao.php", "{\"error\":0,\"message\":\"ok\"}");
        MyHuoDongActivity activity = (MyHuoDongActivity) WorkbenchScreens.start(new Intent(app, MyHuoDongActivity.class));
        server.idleUntil(() -> Views.find(activity, "签到") != null);
        // Tapping 签到 first asks for confirmation, and the positive button goes on to the scanner.
        Views.find(activity, "签到").performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // MyActivityListAdapter starts the scanner with request code 1; the scanner answers it.
        activity.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan("http://e.campus.example/kshpt/qiandao.php?hid=a1", 0, 0)));
        // aid must be "j1", the id of the user's entry in the list. It is not "a1", the activity's
        // id, even though that is what the scanned code carries as hid.
        assertEquals("j1", server.awaitRequest("/kshpt/qiandao.php").param("aid"));
        server.idleUntil(() -> "签到成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void rechargeShowsTheBalanceOrdersTheSumAndSaysNothingWasPaid() throws Exception {
        info.edit().putString("cid", "320100200001011234").putString("ACCESS_TOKEN", "at-1").putString("ACCESS_NUM", "100233").commit();
        String balance = "/easytong_app/api/common/infoqueryservice/querytransaction";
        String preorder = "/easytong_app/api/common/payservice/preorder";
        // The balance shown is monCard from the first record in the list.
        server.answer(balance, "{\"code\":0,\"data\":{\"count\":\"1\",\"list\":[{\"monCard\":\"56.80\",\"monDeal\":\"-12.00\"}]}}");
        server.answer(preorder, "{\"code\":0,\"data\":{\"recId\":\"R77\",\"monTrans\":\"50\",\"actualMonTrans\":\"50.00\"}}");
        Activity activity = WorkbenchScreens.start(new Intent(app, RechargeActivity.class));
        ReceivedRequest asked = server.awaitRequest(balance);
        // The token and account number are the ones written to the preferences above; the one-card
        // test in the other class stores ACCESS_NUM under the same key.
        assertEquals("at-1", asked.param("access_token"));
        assertEquals("100233", asked.param("accNum"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "余额：56.80元"));

        // The fifty button sets the sum, and only the recharge button then sends the preorder.
        Views.click(activity.findViewById(R.id.rechargeFiftyBtn));
        Views.click(activity.findViewById(R.id.rechargeBtn));
        ReceivedRequest order = server.awaitRequest(preorder);
        assertEquals("50", order.param("monTrans"));
        assertEquals("100233", order.param("eWalletNum"));
        // uniqueId is the cid stored above, and eWalletNum is the stored account number.
        assertEquals("320100200001011234", order.param("uniqueId"));
        // The test ends on the message that WeChat payment did not complete and nothing was
        // charged.
        server.idleUntil(() -> "微信支付未完成，本次未付款".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aTeachersVisitorApplicationIsSentWithTheAddedVisitor() throws Exception {
        info.edit().putString("uid", "t9").putString("name", "王老师").commit();
        server.answer("/json_new/fangke.php", "{\"state\":\"ok\",\"message\":\"提交成功\"}");
        Activity activity = WorkbenchScreens.start(new Intent(app, VisitTeacherAddActivity.class).putExtra("url_act", "fangke"));
        // The add row opens a dialog for one visitor, and idling the looper lets it show.
        Tap.tap(activity, R.id.purchase_goods_add_tv);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etName);
        // button1 is the dialog's positive button. With the name still empty, it must set an error
        // on the field and leave the dialog showing.
        Tap.tap(dialog.getWindow().getDecorView(), android.R.id.button1);
        assertEquals("请输入姓名", String.valueOf(name.getError()));
        assertTrue(dialog.isShowing());
        name.setText("赵六");
        Tap.tap(dialog.getWindow().getDecorView(), android.R.id.button1);
        // Once a name has been typed, the visitor appears in the screen's list.
        assertTrue(WorkbenchScreens.shows(activity, "赵六"));

        Tap.tap(activity, R.id.base_approve_btn);
        ReceivedRequest sent = server.awaitRequest("/json_new/fangke.php");
        assertEquals("add", sent.param("act"));
        assertEquals("t9", sent.param("id"));
        // The body is multipart, and one of its parts must be named userid.
        assertTrue(sent.body.contains("name=\"userid\""));
        // (?s) lets '.' span line breaks. The pattern wants the part named name[0], then any
        // header lines, a blank line, and the typed name as the part's whole value, so the first
        // visitor is posted as name[0].
        assertTrue(sent.body, sent.body.matches("(?s).*name=\"name\\[0]\"(\r\n[^\r\n]*)*\r\n\r\n赵六\r\n.*"));
        // The screen's own OkHttp thread finishes it, then closes the posting dialog on the main thread.
        server.idleUntil(() -> activity.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusingAnEventSendsTheRefusal() throws Exception {
        ReceivedRequest sent = refuseByFinger(WthdDetail.class, "w1", "春季运动会", "activity_verify_tea");
        assertEquals("2", sent.param("sp_result"));
        // sp_result "2" comes from choosing the rb2 button. sp_next "5" is the id of the only
        // verifier in the reply, picked from the list.
        assertEquals("5", sent.param("sp_next"));
        assertEquals("w1", sent.param("id"));
    }

    @Test
    public void refusingAClubApplicationSendsTheRefusal() throws Exception {
        ReceivedRequest sent = refuseByFinger(SthdDetail.class, "c1", "文体艺术类", "org_verify_tea");
        assertEquals("2", sent.param("sp_result"));
        assertEquals("5", sent.param("sp_next"));
        assertEquals("c1", sent.param("id"));
        // The club's detail load and its review carry the token and user id over https.
        assertTrue(server.received("/rzapp.xs.php").stream().allMatch(r -> r.url.isHttps()));
    }

    /**
     * Opens a review screen for approval, and by finger: 拒绝/驳回, the next reviewer from the full-width
     * row's list, then 确定 at the foot of the scrolled form. Returns the request the review sent.
     */
    private ReceivedRequest refuseByFinger(Class<? extends Activity> screen, String id, String shown, String act) throws Exception {
        info.edit().putString("id", "t9").commit();
        // One reply serves both screens. Its verifier list holds a single reviewer with id 5, and
        // each caller passes the text its own screen shows from the reply.
        server.answer("/rzapp.xs.php", "{\"error\":\"0\",\"data\":{\"info\":{\"title\":\"春季运动会\",\"stlx\":\"4\"},"
                + "\"verifier\":[{\"id\":5,\"name\":\"王老师\"}]}}");
        Activity activity = WorkbenchScreens.start(new Intent(app, screen).putExtra("id", id).putExtra("pro_id", "p1").putExtra("mark", "1"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, shown));
        StandInRule.resetTapGuards();
        // rb2 picks the refusal, and tapping tv_jsr opens the reviewer list, whose item 0 is the
        // only verifier.
        Tap.tap(activity, R.id.rb2);
        Tap.tap(activity, R.id.tv_jsr);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("王老师", ((TextView) activity.findViewById(R.id.tv_jsr)).getText().toString());
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.bt_qd);
        // The review is told apart from the detail load by its act, which each caller passes for
        // its screen.
        server.idleUntil(() -> server.received("/rzapp.xs.php").stream().anyMatch(r -> act.equals(r.param("act"))));
        return server.received("/rzapp.xs.php").stream().filter(r -> act.equals(r.param("act"))).findFirst().get();
    }
}
