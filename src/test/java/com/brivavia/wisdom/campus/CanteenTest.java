/*
 * Robolectric tests of the canteen screens, each run against the rule's HTTP server, which answers
 * the canteen paths with fixed JSON bodies. Before each test a signed-in user is written to the
 * "info" preferences and room_list is answered with one canteen, r2, so the list screens load it
 * first. Each test opens a screen, waits until the server has received the expected request,
 * checks that request's parameters, and then checks what the screen shows or starts. Dialog rows
 * are picked by laying out the dialog's window by hand, since a list with no layout has no child
 * rows to click.
 */
package com.brivavia.wisdom.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;

import com.brivavia.wisdom.testing.WorkbenchScreens;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.canteen.CanteenActivityDetailActivity;
import com.brivavia.wisdom.ui.activity.canteen.CanteenBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.ApproveShowDialog;
import com.brivavia.wisdom.utils.ToolUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** The canteen's shops, chefs, suggestions and events, for the first canteen the server names. */
@RunWith(RobolectricTestRunner.class)
public class CanteenTest {
    /**
     * Every endpoint the tests answer or await is this prefix plus an action name, such as CANTEEN
     * + "shop_list".
     */
    private static final String CANTEEN = "/index.php/mobile/canteen/";

    @Rule
    public StandInRule server = new StandInRule();

    /**
     * The cid and role must be stored before any screen opens, and room_list must be answered
     * before it, because the screens ask for the canteen list as soon as they start.
     */
    @Before
    public void signInAndNameTheCanteens() {
        ApplicationProvider.getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).commit();
        server.answer(CANTEEN + "room_list", "{\"error\":0,\"data\":[{\"id\":\"r2\",\"name\":\"第二食堂\"}]}");
    }

    /**
     * The list screens may ask for an action more than once; only a request naming room r2 proves
     * the screen used the canteen from room_list.
     */
    private ReceivedRequest awaitForFirstRoom(String act) {
        server.idleUntil(() -> server.received(CANTEEN + act).stream().anyMatch(r -> "r2".equals(r.param("room_id"))));
        // idleUntil has already waited for a matching request, so get() has one to return.
        return server.received(CANTEEN + act).stream().filter(r -> "r2".equals(r.param("room_id"))).findFirst().get();
    }

    @Test
    @Config(qualifiers = "xhdpi") // a 720x1280 phone
    public void shopsOfTheCanteenAreListed() throws Exception {
        // One shop, s1, with one dish, so the first page shows both the shop name and its dish
        // name.
        server.answer(CANTEEN + "shop_list", "{\"error\":0,\"data\":[{\"id\":\"s1\",\"name\":\"兰州拉面\",\"position\":\"一楼东侧\","
                + "\"goods\":[{\"id\":\"g1\",\"name\":\"牛肉拉面\",\"price\":\"15\"}]}]}");
        Activity activity = WorkbenchScreens.open("6402");
        // The first request for shops must ask for page "1".
        assertEquals("1", awaitForFirstRoom("shop_list").param("page"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "兰州拉面"));
        assertTrue(WorkbenchScreens.shows(activity, "牛肉拉面"));

        // The shop's page lists its dishes, two of them at once under the shop's header.
        server.answer(CANTEEN + "good_list", "{\"error\":0,\"data\":[{\"id\":\"g1\",\"name\":\"牛肉拉面\",\"price\":\"15\"},"
                + "{\"id\":\"g2\",\"name\":\"炒面\",\"price\":\"12\"},{\"id\":\"g3\",\"name\":\"米饭\",\"price\":\"2\"}]}");
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Clicking the first shop row starts the shop screen; start brings that intent up as a
        // live activity.
        Activity shop = WorkbenchScreens.start(shadowOf(activity).getNextStartedActivity());
        assertEquals("s1", server.awaitRequest(CANTEEN + "good_list").param("shop_id"));
        server.idleUntil(() -> WorkbenchScreens.shows(shop, "牛肉拉面"));
        // The top picture keeps a fixed height, so the dishes' pager gets the room under it.
        Tap.layout(shop);
        // On the 720x1280 screen from the qualifier, the top picture stays under half the height
        // (640) and the dishes' pager gets more than a quarter (320).
        assertTrue(shop.findViewById(R.id.ivTopImage).getHeight() < 640);
        assertTrue(shop.findViewById(R.id.base_vg).getHeight() > 320);
        // Row 1 is the second dish, g2; its bottom edge, as window y plus height, must sit within
        // the 1280-pixel screen.
        View second = ((RecyclerView) shop.findViewById(R.id.recyclerViewContent)).getChildAt(1);
        int[] at = new int[2];
        second.getLocationInWindow(at);
        assertTrue(at[1] + second.getHeight() <= 1280);
        Views.click(second);
        Intent dish = shadowOf(shop).getNextStartedActivity();
        // The dish screen receives the clicked dish's id as the "id" extra.
        assertEquals("g2", dish.getStringExtra("id"));
        // Tapping back finishes the shop screen.
        Tap.tap(shop, R.id.ivBack);
        assertTrue(shop.isFinishing());
    }

    @Test
    public void chefsOfTheCanteenAreListed() throws Exception {
        // Opening the chefs screen must ask for chef_list with room r2 and then show the chef's
        // name.
        server.answer(CANTEEN + "chef_list", "{\"error\":0,\"data\":[{\"id\":\"c1\",\"name\":\"张师傅\",\"content\":\"川菜\"}]}");
        Activity activity = WorkbenchScreens.open("6403");
        awaitForFirstRoom("chef_list");
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "张师傅"));
    }

    @Test
    public void eventsOfTheCanteenAreListed() throws Exception {
        server.answer(CANTEEN + "activity_list", "{\"error\":0,\"data\":[{\"id\":\"a1\",\"name\":\"包饺子比赛\",\"room_name\":\"第二食堂\"}]}");
        server.answer(CANTEEN + "activity_reg_list", "{\"error\":0,\"data\":[]}");
        // activity_reg_list is answered empty so the events screen has an answer for both of its
        // lists.
        Activity activity = WorkbenchScreens.open("6405");
        awaitForFirstRoom("activity_list");
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "包饺子比赛"));
    }

    @Test
    public void shopsPageThatFailedIsAskedForAgain() throws Exception {
        // Twenty shops, s1 to s20, fill the first page; twenty rows is the count awaitRows waits
        // for before scrolling.
        StringBuilder shops = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            shops.append(i > 1 ? "," : "").append("{\"id\":\"s").append(i).append("\",\"name\":\"窗口").append(i)
                    .append("\",\"goods\":[]}");
        }
        String firstPage = "{\"error\":0,\"data\":[" + shops + "]}";
        // Only page "1" succeeds; any other page gets HTTP 500, so every later request fails.
        server.answer(null, CANTEEN + "shop_list", request -> "1".equals(request.param("page"))
                ? StandInServer.json(firstPage) : new MockResponse().setResponseCode(500));
        Activity activity = WorkbenchScreens.open("6402");
        awaitForFirstRoom("shop_list");
        server.awaitRows(activity, 20);

        // The second page fails; the next scroll to the end asks for the second page again.
        Tap.scrollToEnd(activity);
        // The first scroll to the end makes one request for a later page, and it fails.
        server.idleUntil(() -> laterPages().size() == 1);
        server.awaitRequest(CANTEEN + "shop_list");
        Tap.scrollToEnd(activity);
        // The second scroll makes a second later-page request, and it asks for page "2" again, not
        // page 3, so a failed page is not skipped.
        server.idleUntil(() -> laterPages().size() == 2);
        assertEquals("2", laterPages().get(1).param("page"));
    }

    /**
     * Requests for any page but "1" are the ones the scrolls caused, in the order they arrived.
     */
    private List<ReceivedRequest> laterPages() {
        return server.received(CANTEEN + "shop_list").stream().filter(r -> !"1".equals(r.param("page")))
                .collect(Collectors.toList());
    }

    @Test
    public void eventWithoutTextCanBeJoined() throws Exception {
        // The event has no text field; enroll_state "1" is what lets it be joined.
        server.answer(CANTEEN + "activity_show", "{\"error\":0,\"data\":{\"activity\":{\"id\":\"a1\",\"name\":\"包饺子比赛\","
                + "\"start\":\"2026-12-20 10:00\",\"end\":\"2026-12-20 12:00\",\"enroll_state\":\"1\"}}}");
        Activity detail = WorkbenchScreens.start(new Intent(ApplicationProvider.getApplicationContext(),
                CanteenActivityDetailActivity.class).putExtra("id", "a1"));
        assertEquals("a1", server.awaitRequest(CANTEEN + "activity_show").param("id"));
        assertTrue(WorkbenchScreens.shows(detail, "包饺子比赛"));
        // The bottom bar shows, and its second button reads 报名, even when the event carries no
        // text.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llBottomAction).getVisibility());
        assertEquals("报名", ((TextView) detail.findViewById(R.id.btnAction2)).getText().toString());
    }

    @Test
    public void suggestionDetailAsksForTheChosenSuggestion() throws Exception {
        // The suggestion detail screen reads the user id "u42" from the same preferences.
        ApplicationProvider.getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("id", "u42").commit();
        server.answer(CANTEEN + "upload_attach", "{\"error\":0,\"data\":\"\"}");
        WorkbenchScreens.start(new Intent(ApplicationProvider.getApplicationContext(), CanteenBaseFunctionActivity.class)
                .putExtra("type", CanteenBaseFunctionActivity.INTENT_VALUE_SUGGEST_DETAIL).putExtra("id", "g9"));
        // The detail screen sends the chosen suggestion's id, g9, as the id parameter of
        // upload_attach.
        assertEquals("g9", server.awaitRequest(CANTEEN + "upload_attach").param("id"));
    }

    /** Picks the first row of the list dialog the last tap opened. */
    private static void pickFirst() {
        pick(0);
    }

    /**
     * Picks a row of the latest MaterialDialog: the dialog's window is measured 1080 wide with up
     * to 1920 of height and laid out, because its RecyclerView creates row views only after
     * layout.
     */
    private static void pick(int row) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes taps again once the looper has run
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        // Row 0 is the first item of the list.
        dialog.getRecyclerView().getChildAt(row).performClick();
    }

    @Test
    public void suggestionIsPostedForTheChosenCanteenAndType() throws Exception {
        // The only suggestion type is y3, so the first row of the type dialog picks it.
        server.answer(CANTEEN + "suggest_type", "{\"error\":0,\"data\":[{\"id\":\"y3\",\"type\":\"菜品质量\"}]}");
        server.answer(CANTEEN + "suggest_add", "{\"error\":0,\"message\":\"提交成功\"}");
        Activity activity = WorkbenchScreens.open("6404");
        server.awaitRequest(CANTEEN + "room_list");
        server.awaitRequest(CANTEEN + "suggest_type");
        Thread.sleep(1100);
        // The canteen row is tapped on every pass until the latest dialog is a MaterialDialog; its
        // first row is r2 from room_list.
        server.idleUntil(() -> {
            activity.findViewById(R.id.rlCanteenPosition).performClick();
            return ShadowDialog.getLatestDialog() instanceof MaterialDialog;
        });
        pickFirst();
        activity.findViewById(R.id.rlAdviceType).performClick();
        pickFirst();
        ((EditText) activity.findViewById(R.id.etContent)).setText("米饭偏硬");
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting opens an ApproveShowDialog fragment; the post is sent only after its own
        // btnAction2 is tapped.
        activity.findViewById(R.id.btnAction2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ApproveShowDialog confirm = (ApproveShowDialog) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ApproveShowDialog).findFirst().get();
        Thread.sleep(1100);
        confirm.requireDialog().findViewById(R.id.btnAction2).performClick();

        // The post carries the chosen canteen, the chosen type and the typed text.
        ReceivedRequest sent = server.awaitRequest(CANTEEN + "suggest_add");
        assertEquals("r2", sent.param("room_id"));
        assertEquals("y3", sent.param("type"));
        assertEquals("米饭偏硬", sent.param("content"));
        // The screen finishes after the server accepts the suggestion.
        server.idleUntil(activity::isFinishing);
    }

    @Test
    public void fileAttachedToASuggestionIsUploadedAndListed() throws Exception {
        server.answer(CANTEEN + "suggest_type", "{\"error\":0,\"data\":[]}");
        server.answer(CANTEEN + "upload_attach", "{\"error\":0,\"data\":{\"id\":\"f7\",\"uri\":\"https://canteen.example/f7.pdf\"}}");
        Activity activity = WorkbenchScreens.open("6404");
        server.awaitRequest(CANTEEN + "suggest_type");
        // The image permissions are granted first so that tapping the upload row opens the list
        // dialog.
        shadowOf(activity.getApplication()).grantPermissions(ToolUtils.getImageTargetPermissions());
        activity.findViewById(R.id.llUploadModel).performClick();
        pick(1); // 文件
        // A one-byte PDF in the cache dir is returned as a file Uri, the way the picker's result
        // would arrive.
        File menu = new File(activity.getCacheDir(), "菜单意见.pdf");
        Files.write(menu.toPath(), new byte[]{1});
        // The result goes back to the activity the picked row started for a result.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(menu)));
        server.awaitRequest(CANTEEN + "upload_attach");
        // After the upload the file's name is listed on the screen.
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "菜单意见.pdf"));
    }
}
