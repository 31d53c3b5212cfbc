/*
 * Drives the teacher's advanced student search. The condition sheet opens by itself once the field
 * types are loaded. A field is chosen in a list dialog and a value is typed in an input dialog,
 * then the sheet's ensure button asks for counts per department. The first test goes on to a
 * department's class counts and checks that the condition travels with it. The second reopens the
 * sheet from the filter chip, edits and cancels, and checks that the next search still carries the
 * old value. Dialogs are found by polling the activity's fragments through shown.
 */
package com.brivavia.wisdom.studentInfo;

import static com.brivavia.wisdom.testing.CountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentAdvancedInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.AdvancedItemListDialog;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.StudentAdvancedSearchActivity;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.StudentAdvancedSearchInputDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ReceivedRequest;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchTest {
    @Rule public StandInRule server = new StandInRule();

    /** A field condition counts matching students by department, then a department's classes. */
    @Test public void advancedSearchCountsByDepartmentThenClass() {
        teacher("167");
        // One condition field is answered: its name labels the row, and its value, birthPlace,
        // becomes the request parameter that carries the typed text.
        server.answer("/xsxxgl-server/api/com_advanced_query/v1/module_type",
                "{\"success\":true,\"result\":[{\"name\":\"籍贯\",\"value\":\"birthPlace\",\"controlType\":\"input\"}]}");
        // The department answer ends with a total row that has a name and a count but no
        // facultyId.
        server.answer("/xsxxgl-server/api/student/v1/group_count/faculty", "{\"success\":true,\"result\":["
                + "{\"facultyId\":\"F1\",\"facultyName\":\"信息工程系\",\"count\":\"12\"},{\"facultyName\":\"合计\",\"count\":\"12\"}]}");
        server.answer("/xsxxgl-server/student/v1/group_count/class", "{\"success\":true,\"result\":["
                + "{\"classId\":\"C1\",\"className\":\"软件2301\",\"count\":\"12\"},{\"className\":\"合计\",\"count\":\"12\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentAdvancedSearchActivity.class)
                .putExtra("title", "高级查询").putExtra("comeType", "academic_id");
        StudentAdvancedSearchActivity activity = Robolectric.buildActivity(StudentAdvancedSearchActivity.class, intent).setup().get();
        server.awaitRequest("/xsxxgl-server/api/com_advanced_query/v1/module_type");

        // The sheet appears without any tap, so it is looked up once module_type has been
        // answered.
        View sheet = ((DialogFragment) shown(activity, SearchStudentAdvancedInfoBottomSheetFragment.class)).getDialog().getWindow().getDecorView();
        RecyclerView rows = sheet.findViewById(R.id.recyclerViewContent);
        texts(sheet);
        freshTap();
        Tap.tap(sheet, R.id.rlTitleContent);
        // Choosing 籍贯 from the item list sets the field of the first condition row.
        tapText(((DialogFragment) shown(activity, AdvancedItemListDialog.class)).getDialog().getWindow().getDecorView(), "籍贯");
        freshTap();
        // Opens the value editor of the first condition row; etInput takes the value and
        // btnAction2 confirms it.
        rows.getChildAt(0).findViewById(R.id.rlValueContent).performClick();
        View input = ((DialogFragment) shown(activity, StudentAdvancedSearchInputDialog.class)).getDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.etInput)).setText("江苏");
        input.findViewById(R.id.btnAction2).performClick();
        freshTap();
        Tap.tap(sheet, R.id.btnEnsure);

        // Field value birthPlace and the typed 江苏 give birthPlace=江苏 on the department request.
        assertEquals("江苏", server.awaitRequest("/xsxxgl-server/api/student/v1/group_count/faculty").param("birthPlace"));
        // Rows are matched as cells joined by a bar, here the department with its count of 12;
        // 系部|人数 is the header row.
        server.idleUntil(() -> texts(activity).contains("信息工程系|12"));
        assertTrue(texts(activity).contains("系部|人数"));
        // Tapping the department asks for its classes with facultyId F1 and keeps the same
        // birthPlace condition.
        tapText(activity.getWindow().getDecorView(), "信息工程系");
        ReceivedRequest classes = server.awaitRequest("/xsxxgl-server/student/v1/group_count/class");
        assertEquals("F1", classes.param("facultyId"));
        assertEquals("江苏", classes.param("birthPlace"));
        server.idleUntil(() -> texts(activity).contains("软件2301|12"));
    }

    /** Reopened after a search, a condition edited and then cancelled leaves the search as it was. */
    @Test public void cancelledEditKeepsTheSearch() {
        teacher("167");
        String facultyUrl = "/xsxxgl-server/api/student/v1/group_count/faculty";
        server.answer("/xsxxgl-server/api/com_advanced_query/v1/module_type",
                "{\"success\":true,\"result\":[{\"name\":\"籍贯\",\"value\":\"birthPlace\",\"controlType\":\"input\"}]}");
        server.answer(facultyUrl, "{\"success\":true,\"result\":[{\"facultyId\":\"F1\",\"facultyName\":\"信息工程系\",\"count\":\"12\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentAdvancedSearchActivity.class)
                .putExtra("title", "高级查询").putExtra("comeType", "academic_id");
        StudentAdvancedSearchActivity activity = Robolectric.buildActivity(StudentAdvancedSearchActivity.class, intent).setup().get();
        server.awaitRequest("/xsxxgl-server/api/com_advanced_query/v1/module_type");
        View sheet = ((DialogFragment) shown(activity, SearchStudentAdvancedInfoBottomSheetFragment.class)).getDialog().getWindow().getDecorView();
        texts(sheet);
        freshTap();
        Tap.tap(sheet, R.id.rlTitleContent);
        tapText(((DialogFragment) shown(activity, AdvancedItemListDialog.class)).getDialog().getWindow().getDecorView(), "籍贯");
        enterValue(activity, sheet, "江苏");
        freshTap();
        Tap.tap(sheet, R.id.btnEnsure);
        assertEquals("江苏", server.awaitRequest(facultyUrl).param("birthPlace"));

        // The sheet is reopened through the first filter chip of the activity.
        View reopened = reopenSheet(activity);
        enterValue(activity, reopened, "浙江");
        freshTap();
        // tvActionBarLeft leaves the sheet without applying the edited value 浙江.
        Tap.tap(reopened, R.id.tvActionBarLeft);
        freshTap();
        // The sheet is reopened again and confirmed without changes, so the search is sent a
        // second time.
        Tap.tap(reopenSheet(activity), R.id.btnEnsure);
        server.idleUntil(() -> server.received(facultyUrl).size() > 1);
        // Index 1 is the second faculty request, which must still carry 江苏.
        assertEquals("江苏", server.received(facultyUrl).get(1).param("birthPlace"));
    }

    /**
     * Opens the condition sheet again from the first filter chip and returns the decor view of its
     * window.
     */
    private View reopenSheet(StudentAdvancedSearchActivity activity) {
        texts(activity);
        freshTap();
        ((RecyclerView) activity.findViewById(R.id.filterRecyclerView)).getChildAt(0).performClick();
        View sheet = ((DialogFragment) shown(activity, SearchStudentAdvancedInfoBottomSheetFragment.class)).getDialog().getWindow().getDecorView();
        texts(sheet);
        return sheet;
    }

    /**
     * Types a value into the sheet's first condition row through the input dialog and confirms it;
     * both the first search and the later edit use this.
     */
    private void enterValue(StudentAdvancedSearchActivity activity, View sheet, String value) {
        freshTap();
        ((RecyclerView) sheet.findViewById(R.id.recyclerViewContent)).getChildAt(0).findViewById(R.id.rlValueContent).performClick();
        View input = ((DialogFragment) shown(activity, StudentAdvancedSearchInputDialog.class)).getDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.etInput)).setText(value);
        input.findViewById(R.id.btnAction2).performClick();
    }

    /**
     * Polls the fragment manager until a fragment of the given type has its view, then returns it.
     * The one-element array carries the find out of the lambda, which can capture only effectively
     * final locals.
     */
    private Fragment shown(StudentAdvancedSearchActivity activity, Class<?> type) {
        Fragment[] found = new Fragment[1];
        server.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
