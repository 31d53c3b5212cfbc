/*
 * Checks the leave analysis tab, the second page of the "5601" host's pager, whose four charts
 * each load from their own student_leave_analyse endpoint. Tests script those answers, switch the
 * pager to the tab, and wait until each chart's data is set before reading entries, axis labels or
 * heights. The last test refilters through the tab's own sheet while all four endpoints answer
 * empty lists, and checks that every chart is emptied.
 */
package com.brivavia.wisdom.count;

import static com.brivavia.wisdom.testing.CountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.LeaveAnalysisFragment;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveAnalysisTest {
    @Rule public StandInRule server = new StandInRule();

    /** Job 2: the analysis tab charts the trend, department counts and shares, and type ranking. */
    @Test public void analysisTabChartsTheFourAnswers() {
        teacher("167");
        String base = "/xsxxgl-server/student_leave_analyse/";
        server.answer(base + "leave_count_trend", "{\"success\":true,\"result\":[{\"date\":\"2026-12-01\",\"count\":\"3\"},{\"date\":\"2026-12-02\",\"count\":\"5\"}]}");
        server.answer(base + "leave_faculty_count", "{\"success\":true,\"result\":[{\"facultyName\":\"信息工程系\",\"count\":\"8\"}]}");
        server.answer(base + "leave_faculty_proportion", "{\"success\":true,\"result\":[{\"facultyName\":\"信息工程系\",\"percentage\":\"100\"}]}");
        server.answer(base + "leave_type_rank", "{\"success\":true,\"result\":[{\"name\":\"信息工程系\",\"病假\":\"5\",\"事假\":\"3\"}]}");
        CountBaseFunctionActivity activity = open(fromCode("5601"));
        // Index 1 selects the analysis tab.
        pager(activity).setCurrentItem(1);

        // The four answers arrive independently, so the wait requires data in every chart before
        // any is read.
        server.idleUntil(() -> ((BarChart) activity.findViewById(R.id.barChartTypeRank)).getData() != null
                && ((LineChart) activity.findViewById(R.id.lineChart)).getData() != null
                && ((PieChart) activity.findViewById(R.id.pieChartReason)).getData() != null
                && ((BarChart) activity.findViewById(R.id.barChartNumberCount)).getData() != null);
        LineChart trend = activity.findViewById(R.id.lineChart);
        // Two trend points are shown, and the second point's y is 5 from its "count".
        assertEquals(2, trend.getData().getEntryCount());
        assertEquals(5f, trend.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        BarChart rank = activity.findViewById(R.id.barChartTypeRank);
        // The rank bar sums the department's types: 病假 5 plus 事假 3 gives 8.
        assertEquals(8f, rank.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        // The start date depends on today, so only its ten-character yyyy-MM-dd length is checked.
        assertEquals("2026-11-17".length(), server.received(base + "leave_type_rank").get(0).param("startDate").length());
        // Laying the activity out gives views real sizes, so a chart with no height would be
        // caught.
        Tap.layout(activity);
        for (int chart : new int[]{R.id.barChartTypeRank, R.id.pieChartReason, R.id.barChartNumberCount, R.id.lineChart}) {
            assertTrue("a chart has no height", activity.findViewById(chart).getHeight() > 0);
        }
    }

    /** The department count bars are named from the count answer, even when the share answer fails. */
    @Test public void countBarsAreNamedFromTheCountAnswer() {
        teacher("167");
        // Only the count endpoint is scripted; the share endpoint and the others have no answer.
        server.answer("/xsxxgl-server/student_leave_analyse/leave_faculty_count", "{\"success\":true,\"result\":[{\"facultyName\":\"信息工程系\",\"count\":\"8\"}]}");
        CountBaseFunctionActivity activity = open(fromCode("5601"));
        pager(activity).setCurrentItem(1);
        BarChart counts = activity.findViewById(R.id.barChartNumberCount);
        server.idleUntil(() -> counts.getData() != null);
        // The first bar sits at x = 1, so formatting 1f must yield the count answer's facultyName.
        assertEquals("信息工程系", counts.getXAxis().getValueFormatter().getFormattedValue(1f));
    }

    /** Asked again for a range without leave, the four charts empty instead of keeping the earlier range's data. */
    @Test public void chartsEmptyWhenTheNewRangeHasNoLeave() {
        teacher("167");
        String base = "/xsxxgl-server/student_leave_analyse/";
        server.answer(base + "leave_count_trend", "{\"success\":true,\"result\":[{\"date\":\"2026-12-01\",\"count\":\"3\"}]}");
        server.answer(base + "leave_faculty_count", "{\"success\":true,\"result\":[{\"facultyName\":\"信息工程系\",\"count\":\"8\"}]}");
        server.answer(base + "leave_faculty_proportion", "{\"success\":true,\"result\":[{\"facultyName\":\"信息工程系\",\"percentage\":\"100\"}]}");
        server.answer(base + "leave_type_rank", "{\"success\":true,\"result\":[{\"name\":\"信息工程系\",\"病假\":\"5\"}]}");
        CountBaseFunctionActivity activity = open(fromCode("5601"));
        pager(activity).setCurrentItem(1);
        // The second set of answers is installed only after the first load's type-rank request, so
        // the first load gets the filled data.
        server.awaitRequest(base + "leave_type_rank");

        // Every chart endpoint now answers an empty list.
        for (String chart : new String[]{"leave_count_trend", "leave_faculty_count", "leave_faculty_proportion", "leave_type_rank"}) {
            server.answer(base + chart, "{\"success\":true,\"result\":[]}");
        }
        View page = page(activity, LeaveAnalysisFragment.class);
        freshTap();
        Tap.tap(page, R.id.ivFilter);
        server.idleUntil(() -> filterSheet(activity) != null);
        freshTap();
        Tap.tap(filterSheet(activity).getDialog().getWindow().getDecorView(), R.id.btnEnsure);
        // The second type-rank request comes from 确定.
        server.idleUntil(() -> server.received(base + "leave_type_rank").size() == 2);
        server.awaitRequest(base + "leave_type_rank");
        for (int chart : new int[]{R.id.barChartTypeRank, R.id.pieChartReason, R.id.barChartNumberCount, R.id.lineChart}) {
            // Each chart keeps a data object with zero entries; getData() is non-null here, unlike
            // the null state before any load.
            assertEquals(0, ((Chart<?>) activity.findViewById(chart)).getData().getEntryCount());
        }
    }
}
