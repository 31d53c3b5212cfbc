/*
 * Robolectric tests for the vacation return statistics. They cover a department's class tables
 * when another department is picked, the department id the class table asks for, and retrying the
 * student register's load more after a server error. Each test commits a teacher role and cid and
 * registers answers on the leave, vacation-stat and vacation-return paths. It builds the screen,
 * finds its fragment's view with page() and reads the SmartTable through names() or shows().
 */
package com.brivavia.wisdom.leave;

import static com.brivavia.wisdom.testing.CountScreens.freshTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.bin.david.form.core.SmartTable;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.ReturnSchoolReportModel;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.student.returnSchool.ReturnSchoolAcademicStatistic1Fragment;
import com.brivavia.wisdom.ui.activity.student.returnSchool.ReturnSchoolAcademicStatisticListActivity;
import com.brivavia.wisdom.ui.activity.student.returnSchool.ReturnSchoolReportListFragment;
import com.brivavia.wisdom.ui.activity.student.returnSchool.ReturnSchoolStudentStatListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import standin.server.StandInServer;

/** Vacation return statistics: a department's tables and the students' return register. */
@RunWith(RobolectricTestRunner.class)
public class ReturnSchoolStatisticTest {
    /**
     * The vacation-return endpoint, distinguished per request by act, academic_id and page.
     */
    private static final String RETURN = "/dock/vacation-return/vacation-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    /** Another department picked whose grade has no figures shows an empty table, not the previous department's. */
    @Test
    public void anotherDepartmentWithoutFiguresShowsNoneOfThePreviousDepartment() {
        ApplicationProvider.getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putInt("role", 1).putString("cid", "T001").commit();
        // The department list: A1 is 信息工程系 and A2 is 机电工程系, in that order.
        server.answer("/dock/leave/leave-api.php", "{\"error\":0,\"data\":[{\"id\":\"A1\",\"title\":\"信息工程系\"},"
                + "{\"id\":\"A2\",\"title\":\"机电工程系\"}]}");
        server.answer("/dock/vacation-stat/vacation-api.php", "{\"error\":0,\"data\":[\"2023\"]}");
        // Only A1 gets figures, a header row and one class row; any other department, A2 included,
        // gets empty data.
        server.answer(null, RETURN, request -> StandInServer.json("A1".equals(request.param("academic_id"))
                ? "{\"error\":0,\"data\":[[\"班级\",\"应返\",\"已返\"],[\"信息1班\",\"40\",\"38\"]]}"
                : "{\"error\":0,\"data\":[]}"));
        Activity activity = Robolectric.buildActivity(ReturnSchoolAcademicStatisticListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ReturnSchoolAcademicStatisticListActivity.class)
                        .putExtra("title", "信息工程系")).setup().get();
        // The table sits in the view of the ReturnSchoolAcademicStatistic1Fragment page, found
        // through the fragment manager.
        View page = page(activity, ReturnSchoolAcademicStatistic1Fragment.class);
        SmartTable<?> table = page.findViewById(R.id.tableFirst);
        // Waits until A1's figures are in the table, so the check after the switch has something
        // to lose.
        server.idleUntil(() -> table.getTableData() != null && shows(table, "信息1班"));

        // Picks index 1 from the department selector, which is A2 in the list answered above.
        Tap.pick(page, R.id.rlAcademicSelect, 1);

        server.idleUntil(() -> server.received(RETURN).stream().anyMatch(r -> "A2".equals(r.param("academic_id"))));
        server.awaitRequest(RETURN);
        // A2's answer is empty, so any 信息1班 still in a column would be A1's leftover figures;
        // shows() expects the table data to be set already.
        assertFalse(shows(table, "信息1班"));
    }

    /** The class table of a department's screen asks for that department's classes only. */
    @Test
    public void theClassTableAsksForTheDepartmentItWasOpenedFor() {
        ApplicationProvider.getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putInt("role", 1).putString("cid", "T001").commit();
        // The list holds only A1, whose title matches the "title" extra, while the intent carries
        // no id.
        server.answer("/dock/leave/leave-api.php", "{\"error\":0,\"data\":[{\"id\":\"A1\",\"title\":\"信息工程系\"}]}");
        server.answer("/dock/vacation-stat/vacation-api.php", "{\"error\":0,\"data\":[\"2023\"]}");
        Robolectric.buildActivity(ReturnSchoolAcademicStatisticListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ReturnSchoolAcademicStatisticListActivity.class)
                        .putExtra("title", "信息工程系")).setup();

        server.idleUntil(() -> server.received(RETURN).stream().anyMatch(r -> "return_by_day_class".equals(r.param("act"))));
        // The first "return_by_day_class" request must name A1, the id of the department whose
        // title the screen was opened with.
        assertEquals("A1", server.received(RETURN).stream().filter(r -> "return_by_day_class".equals(r.param("act")))
                .findFirst().get().param("academic_id"));
    }

    /** The register's load more that fails is asked for again by the next load more, and its students then show. */
    @Test
    public void aFailedLoadMoreOfTheRegisterAsksForTheSamePageAgain() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putInt("role", 1).putString("cid", "T001").commit();
        // Counts page-2 requests so that only the first one fails.
        AtomicInteger secondPageAsked = new AtomicInteger();
        server.answer(null, RETURN, request -> {
            String page = request.param("page");
            // Acts other than "return_academic" get empty data, so only the register fills the
            // table.
            if (!"return_academic".equals(request.param("act"))) {
                return StandInServer.json("{\"error\":0,\"data\":[]}");
            }
            // getAndIncrement returns 0 only on the first page-2 request: page 1 gives 同学1, the
            // first page 2 gets a 500, and the second page 2 gives 同学2.
            if ("2".equals(page) && secondPageAsked.getAndIncrement() == 0) {
                return new MockResponse().setResponseCode(500);
            }
            // Each page answers one student named after its page number, so a later name shows
            // which page was fetched: 同学3 would mean the failed page had been skipped.
            return StandInServer.json("{\"error\":0,\"data\":[{\"id\":\"r" + page + "\",\"xm\":\"同学" + page + "\"}]}");
        });
        Activity activity = Robolectric.buildActivity(ReturnSchoolStudentStatListActivity.class).setup().get();
        View page = page(activity, ReturnSchoolReportListFragment.class);
        SmartTable<?> table = page.findViewById(R.id.table);
        server.idleUntil(() -> names(table).contains("同学1"));

        Tap.tap(page, R.id.fabLoadMore);
        // The 500 must surface as the network error toast before the second tap.
        server.idleUntil(() -> app.getString(R.string.base_network_request_error).equals(ShadowToast.getTextOfLatestToast()));
        freshTap();
        Tap.tap(page, R.id.fabLoadMore);

        // 同学2 appears only if the second load more asks for page 2 again.
        server.idleUntil(() -> names(table).contains("同学2"));
    }

    /**
     * Returns the view of the first fragment of the given class that has a view; a fragment not
     * yet created is skipped, and none found fails the test with the page's simple name.
     */
    private static View page(Activity activity, Class<? extends Fragment> page) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * Joins each row's name with a trailing '|', e.g. "同学1|同学2|". Before the first load the table
     * data is null and the result is "", so contains() in a wait simply stays false.
     */
    private static String names(SmartTable<?> table) {
        StringBuilder names = new StringBuilder();
        if (table.getTableData() != null) {
            for (Object row : table.getTableData().getT()) {
                names.append(((ReturnSchoolReportModel) row).getName()).append('|');
            }
        }
        return names.toString();
    }

    /**
     * True when any column's data holds the given text; it reads getTableData() without a null
     * check, so callers wait for data first.
     */
    private static boolean shows(SmartTable<?> table, String cell) {
        return table.getTableData().getColumns().stream().anyMatch(c -> c.getDatas().contains(cell));
    }
}
