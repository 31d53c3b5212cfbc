package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.leave.StudentLeaveTodoItemFunctionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** A student lists own leave requests (the "all" page of StudentLeaveTodoItemFunctionActivity). */
@RunWith(RobolectricTestRunner.class)
public class StudentLeaveListTest {
    static final String XS = "/xsxxgl-server/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsMyRequestsWithTheirStatus() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100200001011234").putInt("role", 0).commit();
        server.answer(XS + "mobile/student_leave_apply/apply_list", "{\"success\":true,\"code\":200,\"result\":{\"records\":["
                + "{\"id\":\"L1\",\"name\":\"李同学\",\"status\":\"5\",\"type\":\"事假\",\"leaveSchool\":\"1\",\"day\":\"2\"}],\"total\":1}}");

        Activity activity = Robolectric.buildActivity(StudentLeaveTodoItemFunctionActivity.class,
                new Intent(app, StudentLeaveTodoItemFunctionActivity.class)).setup().get();

        ReceivedRequest sent = server.awaitRequest(XS + "mobile/student_leave_apply/apply_list");
        assertEquals("1", sent.param("pageNo"));
        assertNull(sent.param("status"));
        assertTrue(sent.headers.get("X-Access-Token").length() > 0);
        server.idleUntil(() -> Views.find(activity, "李同学的请假申请") != null);
        assertTrue(Views.find(activity, "审批通过") != null);
    }
}
