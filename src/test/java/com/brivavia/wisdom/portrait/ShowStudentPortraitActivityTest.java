/*
 * Opens the student portrait by id card, either from a to-do message routed through StartActUtils
 * or from an "sfz" extra. It checks what the id_card lookup fills in: the header card, the
 * registration line, the off-campus mark and its colour, and the content sections. A second
 * request for leave data goes to another path; with a reply carrying no result, the leave sections
 * are absent but the catalog still works. The catalog and content are RecyclerViews, so Tap.layout
 * runs before their children are read or tapped. The last test builds the class-info detail screen
 * straight from a parsed StudentBaseInfo.
 */
package com.brivavia.wisdom.portrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.blankj.utilcode.util.GsonUtils;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.student.info.StudentInfoDetailActivity;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentBaseInfo;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.utils.StartActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import standin.server.ReceivedRequest;

/** The student portrait [7410], opened from a to-do message with the student's id card. */
@RunWith(RobolectricTestRunner.class)
public class ShowStudentPortraitActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void looksTheStudentUpByIdCardAndShowsTheHeaderCard() {
        Application app = ApplicationProvider.getApplicationContext();
        server.answer("/xsxxgl-server/api/student/v1/portrait/id_card",
                "{\"success\":true,\"code\":200,\"result\":{\"name\":\"李明\",\"idCard\":\"371100200001010011\","
                        + "\"phone\":\"13800000000\",\"registerFlag\":\"1\",\"offCampus\":\"0\","
                        + "\"offCampusReason_dictText\":\"在校\",\"sex_dictText\":\"男\"}}");
        // The leave request gets success with no result, so the header and sections come only from
        // the id_card reply.
        server.answer("/xsxxgl-server/mobile/teacher_manage_leave/v1/student_portrait", "{\"success\":true,\"code\":200}");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The to-do JSON carries originBusinessId and the id card. The intent it starts is then
        // used to build the portrait.
        StartActUtils.startActivityTodo(host, "{\"originBusinessId\":\"7410\",\"idCard\":\"371100200001010011\"}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShowStudentPortraitActivity activity = Robolectric.buildActivity(ShowStudentPortraitActivity.class, intent).setup().get();

        ReceivedRequest sent = server.awaitRequest("/xsxxgl-server/api/student/v1/portrait/id_card");
        assertEquals("xsgl.campus.example", sent.host);
        assertEquals("371100200001010011", sent.param("idCard"));
        // The token header is Base64 text; decoded, it starts with the id card followed by "|0|".
        String token = new String(Base64.getDecoder().decode(sent.headers.get("X-Access-Token")));
        assertTrue(token, token.startsWith("371100200001010011|0|"));
        TextView name = activity.findViewById(R.id.tvHeadName);
        server.idleUntil(() -> "李明".contentEquals(name.getText()));
        assertEquals("在校", ((TextView) activity.findViewById(R.id.tvHeadType)).getText().toString());
        // registerFlag "1" is drawn as 注册状态：已注册; the off-campus test shows "0" drawn as 待注册.
        assertEquals("注册状态：已注册", ((TextView) activity.findViewById(R.id.tvTitleContent4)).getText().toString());
        assertTrue(((RecyclerView) activity.findViewById(R.id.recyclerViewContent)).getAdapter().getItemCount() > 0);
        // At 720x1280 the catalog and the sections beside it share the room under the header card.
        Tap.layout(activity);
        RecyclerView catalog = activity.findViewById(R.id.recyclerViewCatalog);
        // All six catalog rows are attached and the sixth has a height, and the content list
        // beside them is not collapsed to zero.
        assertTrue(catalog.getChildCount() == 6 && catalog.getChildAt(5).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.recyclerViewContent).getHeight() > 0);
    }

    /** With no leave data the leave sections are absent; the catalog's 课表信息 and its section still open the timetable. */
    @Test
    public void theTimetableSectionOpensTheTimetableWithoutLeaveData() throws Exception {
        server.answer("/xsxxgl-server/api/student/v1/portrait/id_card",
                "{\"success\":true,\"code\":200,\"result\":{\"name\":\"李明\",\"idCard\":\"371100200001010011\"}}");
        server.answer("/xsxxgl-server/mobile/teacher_manage_leave/v1/student_portrait", "{\"success\":true,\"code\":200}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShowStudentPortraitActivity.class)
                .putExtra("sfz", "371100200001010011");
        ShowStudentPortraitActivity activity = Robolectric.buildActivity(ShowStudentPortraitActivity.class, intent).setup().get();
        // Setup waits on the leave request here, then on the name drawn from the id_card reply.
        server.awaitRequest("/xsxxgl-server/mobile/teacher_manage_leave/v1/student_portrait");
        TextView name = activity.findViewById(R.id.tvHeadName);
        server.idleUntil(() -> "李明".contentEquals(name.getText()));

        Tap.layout(activity);
        ((RecyclerView) activity.findViewById(R.id.recyclerViewCatalog)).getChildAt(5).performClick();
        Tap.layout(activity);
        RecyclerView content = activity.findViewById(R.id.recyclerViewContent);
        View timetable = null;
        // Scans only the attached content children for a row whose tvTitle reads 学生课表; if several
        // match, the last one is kept.
        for (int i = 0; i < content.getChildCount(); i++) {
            TextView title = content.getChildAt(i).findViewById(R.id.tvTitle);
            if (title != null && "学生课表".contentEquals(title.getText())) {
                timetable = content.getChildAt(i);
            }
        }
        assertTrue("学生课表 is not drawn", timetable != null && timetable.isShown());
        // The tap guards are reset before this click, which is made with performClick rather than
        // through Tap.
        StandInRule.resetTapGuards();
        timetable.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The timetable is opened with type INTENT_VALUE_STUDENT_CLASS_FORM and the student's id
        // card as its id.
        assertEquals("INTENT_VALUE_STUDENT_CLASS_FORM", opened.getStringExtra("type"));
        assertEquals("371100200001010011", opened.getStringExtra("id"));
    }

    @Test
    public void anOffCampusUnregisteredStudentIsMarkedPending() throws Exception {
        server.answer("/xsxxgl-server/api/student/v1/portrait/id_card",
                "{\"success\":true,\"code\":200,\"result\":{\"name\":\"赵六\",\"registerFlag\":\"0\","
                        + "\"offCampus\":\"1\",\"offCampusReason_dictText\":\"实习\"}}");
        // Any sfz value works here, because only the id_card reply is read and no leave reply is
        // registered.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShowStudentPortraitActivity.class).putExtra("sfz", "1");
        ShowStudentPortraitActivity activity = Robolectric.buildActivity(ShowStudentPortraitActivity.class, intent).setup().get();

        TextView name = activity.findViewById(R.id.tvHeadName);
        server.idleUntil(() -> "赵六".contentEquals(name.getText()));
        TextView mark = activity.findViewById(R.id.tvHeadType);
        assertEquals("实习", mark.getText().toString());
        // offCampus "1" shows offCampusReason_dictText as the mark in dialog_color3, and
        // registerFlag "0" gives 待注册.
        assertEquals(activity.getColor(R.color.dialog_color3), mark.getCurrentTextColor());
        assertEquals("注册状态：待注册", ((TextView) activity.findViewById(R.id.tvTitleContent4)).getText().toString());
    }

    @Test
    public void theClassSectionOpensTheDetailOfThatStudent() {
        // The info is parsed with GsonUtils and passed as the "info" extra, so the detail screen
        // needs no request; the title extra sets its header.
        StudentBaseInfo info = GsonUtils.fromJson("{\"name\":\"李明\",\"className\":\"软件2301\",\"majorName\":\"软件技术\"}", StudentBaseInfo.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StudentInfoDetailActivity.class)
                .putExtra("info", info).putExtra("title", "班级信息");

        StudentInfoDetailActivity activity = Robolectric.buildActivity(StudentInfoDetailActivity.class, intent).setup().get();

        assertEquals("班级信息", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertTrue(StartedScreens.shows(activity, "软件2301"));
        assertTrue(StartedScreens.shows(activity, "软件技术"));
    }
}
