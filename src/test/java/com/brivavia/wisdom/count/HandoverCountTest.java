package com.brivavia.wisdom.count;

import static com.brivavia.wisdom.testing.CountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.count.handover.HandoverCompleteOverallFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HandoverCountTest {
    @Rule public StandInRule server = new StandInRule();

    /** Job 6: this year's handover progress for the school, then a department's classes. */
    @Test public void handoverProgressOfThisYearsGraduates() {
        teacher("167");
        server.answer("/xsxxgl-server/graduation-certificate/fac-class-stats", "{\"success\":true,\"result\":{\"graduateNum\":\"300\","
                + "\"hasCompleteHandoverNum\":\"280\",\"hasCompleteHandoverRatio\":\"93.33\",\"notCompleteHandoverNum\":\"20\",\"notCompleteHandoverRatio\":\"6.67\","
                + "\"graduateHandoverStatsList\":[{\"handoverMatterName\":\"图书归还\",\"handoverMatterId\":\"M1\",\"completeNum\":\"290\",\"completeRatio\":\"96.67\"}],"
                + "\"records\":[{\"id\":\"F1\",\"name\":\"信息工程系\",\"graduateNum\":\"300\",\"hasCompleteHandoverNum\":\"280\",\"notCompleteHandoverNum\":\"20\","
                + "\"graduateHandoverStatsList\":[]}]}}");
        CountBaseFunctionActivity activity = open(fromCode("5604"));
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(year, server.awaitRequest("/xsxxgl-server/graduation-certificate/fac-class-stats").param("graduateYear"));
        View page = page(activity, HandoverCompleteOverallFragment.class);
        server.idleUntil(() -> texts(page).contains("信息工程系"));
        String shown = texts(page);
        assertTrue(shown, shown.contains("已完成离校交接|280"));
        assertTrue(shown, shown.contains("图书归还（完成）|290"));

        RecyclerView departments = page.findViewById(R.id.bottomRecyclerView);
        RecyclerView cells = departments.getChildAt(0).findViewById(R.id.recyclerView);
        texts(page);
        freshTap();
        cells.getChildAt(0).performClick();
        Intent next = started();
        assertEquals("INTENT_VALUE_ACADEMIC_HANDOVER_COMPLETE_INFO", next.getStringExtra("type"));
        assertEquals("F1", next.getStringExtra("academic_id"));
        assertEquals(year, next.getStringExtra("SEARCH_VALUE3"));
    }
}
