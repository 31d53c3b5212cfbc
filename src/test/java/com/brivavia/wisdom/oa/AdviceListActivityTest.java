/*
 * Covers the work-suggestion list opened by code 941, and replying with an attachment. Each list
 * test sets the dock endpoint's answer, builds AdviceListActivity from StartedScreens.forCode and
 * waits on the requests with act mine that its first fragment sends. These cover the first page
 * and its row, a refetch once the filter sheet picks a status, the empty state for an error reply,
 * and a repeated page after a failed load-more. The last test attaches a picked PDF in
 * ReplayActivity and taps its row.
 */
package com.brivavia.wisdom.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.CountScreens;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.advice.AdviceListActivity;
import com.brivavia.wisdom.ui.activity.advice.ReplayActivity;
import com.brivavia.wisdom.ui.activity.advice.SearchAdviceBottomSheetFragment;
import com.brivavia.wisdom.utils.ToolUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** Work suggestions [941], the user's own list from the hall dock. */
@RunWith(RobolectricTestRunner.class)
public class AdviceListActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsMySuggestions() throws Exception {
        String path = "/dock/szhxy_yjzj/yjzj-api.php";
        server.answer(path, "{\"error\":0,\"data\":[{\"id\":\"a1\",\"teacher\":\"张老师\",\"mod_name\":\"后勤\","
                + "\"suggest\":\"食堂增加窗口\",\"pstate\":\"0\"}]}");

        AdviceListActivity activity = Robolectric.buildActivity(AdviceListActivity.class, StartedScreens.forCode("941")).setup().get();

        // Other acts may use the same path, so the wait is for a request whose act is mine, and
        // the next line takes the first of those.
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "mine".equals(r.param("act"))));
        ReceivedRequest sent = server.received(path).stream().filter(r -> "mine".equals(r.param("act"))).findFirst().get();
        // The host check pins which server the list is fetched from.
        assertEquals("hall.campus.example", sent.host);
        assertEquals("1", sent.param("page"));
        // First page, fifty items per page.
        assertEquals("50", sent.param("pageSize"));
        // Rows show a suggestion through the advice_content_item format, so the expected text is
        // built from that same resource.
        String content = activity.getString(R.string.advice_content_item, "食堂增加窗口");
        server.idleUntil(() -> StartedScreens.shows(activity, content));
    }

    /** One filter icon shows, the page's own (the search row hides with the screen's): its sheet's status and 确定 ask for the list anew. */
    @Test
    public void theFilterSheetAsksForTheListOfAStatus() throws Exception {
        String path = "/dock/szhxy_yjzj/yjzj-api.php";
        server.answer(path, "{\"error\":0,\"data\":[]}");
        AdviceListActivity activity = Robolectric.buildActivity(AdviceListActivity.class, StartedScreens.forCode("941")).setup().get();
        // The initial list request comes first, so a later request with pstate 1 can only come
        // from the filter.
        server.awaitRequest(path);

        View mine = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        // Of the three filter icons only the fragment's inner one is visible.
        assertFalse(activity.findViewById(R.id.ivFilter).isShown());
        assertFalse(mine.findViewById(R.id.ivFilter).isShown());
        assertTrue(mine.findViewById(R.id.ivInnerFilter).isShown());
        CountScreens.freshTap();
        Tap.tap(activity, R.id.ivInnerFilter);
        // The sheet is added with an empty tag, so it is found by that tag and checked by type.
        server.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("") instanceof SearchAdviceBottomSheetFragment);
        // Taps go to the sheet dialog's decor view, which holds its contents.
        View sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView();
        // Picks the entry at index 1 of the status list; the wait below expects a new request with
        // pstate 1 once 确定 is tapped.
        Tap.pick(sheet, R.id.llStatus, 1);
        CountScreens.freshTap();
        Tap.tap(sheet, R.id.btnEnsure);
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "1".equals(r.param("pstate"))));
    }

    @Test
    public void aListTheDockRefusesShowsNoRows() throws Exception {
        String path = "/dock/szhxy_yjzj/yjzj-api.php";
        // Error 1 comes with rows still present in data, and those rows must not be shown.
        server.answer(path, "{\"error\":1,\"message\":\"无权限\",\"data\":[{\"id\":\"a1\",\"suggest\":\"食堂增加窗口\"}]}");

        AdviceListActivity activity = Robolectric.buildActivity(AdviceListActivity.class, StartedScreens.forCode("941")).setup().get();

        server.awaitRequest(path);
        Fragment mine = activity.getSupportFragmentManager().getFragments().get(0);
        // loadView going GONE marks that the reply was handled.
        server.idleUntil(() -> mine.requireView().findViewById(R.id.loadView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, mine.requireView().findViewById(R.id.rlNoData).getVisibility());
        assertFalse(StartedScreens.shows(activity, activity.getString(R.string.advice_content_item, "食堂增加窗口")));
    }

    /** A load-more the server fails leaves the page as it was: loading more again asks for page 2 again, not page 3. */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        String path = "/dock/szhxy_yjzj/yjzj-api.php";
        // Page 1 gets one row and any other page gets HTTP 500, so every load-more fails.
        server.answer(null, path, request -> "1".equals(request.param("page"))
                ? StandInServer.json("{\"error\":0,\"data\":[{\"id\":\"a1\",\"suggest\":\"食堂增加窗口\",\"pstate\":\"0\"}]}")
                : new MockResponse().setResponseCode(500));
        AdviceListActivity activity = Robolectric.buildActivity(AdviceListActivity.class, StartedScreens.forCode("941")).setup().get();
        server.awaitRequest(path);
        XRecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        // The list's own load-more call, as its scroll to the end makes it.
        for (int tries = 1; tries <= 2; tries++) {
            // Copy of tries for the lambda, which needs an effectively final value; over two
            // rounds the mine requests go from pages 1, 2 to pages 1, 2, 2.
            int asked = tries;
            Views.loadingListener(list).onLoadMore();
            // One initial request plus one per round, so round n waits for n + 1 mine requests.
            server.idleUntil(() -> pagesAsked(path).size() == asked + 1);
            server.awaitRequest(path);
        }
        assertEquals(List.of("1", "2", "2"), pagesAsked(path));
    }

    /** A file attached to a reply to a suggestion can be tapped in the reply's list without the screen crashing. */
    @Test
    public void aReplysAttachedFileCanBeTapped() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(ToolUtils.getImageTargetPermissions());
        ReplayActivity activity = Robolectric.buildActivity(ReplayActivity.class,
                new Intent(app, ReplayActivity.class).putExtra("id", "a1")).setup().get();
        CountScreens.freshTap();
        Tap.tap(activity, R.id.apply_select_file_ib);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        Tap.layout(choice.getWindow().getDecorView());
        // Takes the second choice, which starts a picker for result; Tap.layout above gives the
        // dialog's list its child rows.
        choice.getRecyclerView().getChildAt(1).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File doc = new File(app.getFilesDir(), "reply.pdf");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("%PDF-reply".getBytes());
        }
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileProvider", doc);
        // The PDF comes back as a content URI, which puts a row named reply.pdf in the reply's
        // list.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        // Finds the view showing the file name, takes its list row and clicks the row's file area.
        Views.row(Views.find(activity, "reply.pdf")).findViewById(R.id.item_file_rl).performClick();

        assertFalse(activity.isFinishing());
    }

    /**
     * Page parameter of each mine request, in the order server.received lists them; requests with
     * other acts are skipped.
     */
    private List<String> pagesAsked(String path) {
        return server.received(path).stream().filter(r -> "mine".equals(r.param("act"))).map(r -> r.param("page")).collect(Collectors.toList());
    }
}
