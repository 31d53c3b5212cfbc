/*
 * Opens the handover application list through StartActUtils with code 5606, then checks its first
 * request and its search. The list first fetches the semester dictionary, and the newest semester
 * becomes the default. Once a term is set, the pages reload with that semesterId. The test picks
 * the request whose handoverType is back_handover, checks its paging and token header, waits for
 * the rows, and then sends a keyword search.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolApplyListActivity;
import com.brivavia.wisdom.utils.StartActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.ReceivedRequest;

/** Graduates' deferred-leave (handover) applications [code 5606], first tab "复学报到", and its 搜索. */
@RunWith(RobolectricTestRunner.class)
public class LeaveSchoolApplyListActivityTest {
    /**
     * Both the list load and the search go to this path; the handoverType and keyword parameters
     * tell them apart.
     */
    private static final String PATH = "/xsxxgl-server/handover_apply";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void code5606ListsHandoverApplicationsOfTheFirstType() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // Three records; only the first has a type text and a not-complete count, while the other
        // two carry just a name and a number.
        server.answer(PATH, "{\"success\":true,\"code\":200,\"result\":{\"records\":[{\"id\":\"h1\",\"studentName\":\"张三\","
                + "\"studentNum\":\"2020001\",\"handoverType_dictText\":\"复学报到\",\"notCompleteNum\":\"2\"},"
                + "{\"id\":\"h2\",\"studentName\":\"李四\",\"studentNum\":\"2020002\"},{\"id\":\"h3\",\"studentName\":\"王五\",\"studentNum\":\"2020003\"}],\"total\":3}}");
        // The list waits for a term: the latest semester becomes the default.
        server.answer("/xsxxgl-server//sys/dict/dict_items/basic_semester,title,id",
                "{\"success\":true,\"code\":200,\"result\":[{\"value\":\"s26\",\"text\":\"2026秋季学期\"}]}");
        // A plain Activity serves as the caller that StartActUtils starts from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Lets more than a second pass before asking StartActUtils to start the list.
        Thread.sleep(1100);
        // Code 5606 resolves to LeaveSchoolApplyListActivity; the intent is captured and then
        // built by hand below.
        StartActUtils.startActivityUtil(home, "5606");
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(LeaveSchoolApplyListActivity.class.getName(), started.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(LeaveSchoolApplyListActivity.class, started).setup().get();

        // Every page built so far reloads once the term is set; the first one asks for its own type.
        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "back_handover".equals(r.param("handoverType"))));
        // Other pages may call the same path too, so the first-tab request is picked by
        // handoverType back_handover.
        ReceivedRequest sent = server.received(PATH).stream().filter(r -> "back_handover".equals(r.param("handoverType"))).findFirst().get();
        // pageNo 1 with semesterId s26 shows this request followed the dictionary answer that set
        // the term.
        assertEquals("1", sent.param("pageNo"));
        assertEquals("s26", sent.param("semesterId"));
        assertTrue(sent.headers.get("X-Access-Token").length() > 0);
        // Rows show a name followed by its number in parentheses, e.g. studentNum 2020003 is shown
        // as "(2020003)" after the name.
        server.idleUntil(() -> Views.find(activity, "王五(2020003)") != null);

        // with 3 rows on the list, 搜索 stays on screen and asks for the typed name
        ((EditText) activity.findViewById(R.id.etSearch)).setText("张三");
        // Clears the tap guards before the search tap instead of waiting a second.
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.btnSearch);
        // The search re-asks the same path with the typed text as its keyword parameter.
        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "张三".equals(r.param("keyword"))));
    }
}
