package com.brivavia.wisdom.portrait;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.ui.activity.student.info.StudentCourseActivity;
import com.brivavia.wisdom.utils.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** The student timetable [782] asks the legacy hall for today's courses. */
@RunWith(RobolectricTestRunner.class)
public class StudentCourseActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void asksForTodaysTimetableAndHidesTheEmptyState() throws Exception {
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE)
                .edit().putString("id", "u42").commit();
        server.answer("/legacy/app.mh.php", "{\"error\":0,\"data\":[{\"name\":\"高等数学\"}]}");

        StudentCourseActivity activity = Robolectric.buildActivity(StudentCourseActivity.class, StartedScreens.forCode("782")).setup().get();

        ReceivedRequest sent = server.awaitRequest("/legacy/app.mh.php");
        assertEquals("hall.school.example", sent.host);
        assertEquals("kebiao_stu_new", sent.param("act"));
        assertEquals("u42", sent.param("uid"));
        assertEquals(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd"), sent.param("date"));
        View noData = activity.findViewById(R.id.rlNoData);
        server.idleUntil(() -> noData.getVisibility() == View.GONE);
    }
}
