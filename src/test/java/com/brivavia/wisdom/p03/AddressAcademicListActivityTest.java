package com.brivavia.wisdom.p03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.h5.address.AddressAcademicListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P03 job 7: address-book drill-down — a faculty opened from the book lists its own majors only. */
@RunWith(RobolectricTestRunner.class)
public class AddressAcademicListActivityTest {
    private static final String FACULTY = "/service-center-server/mobile/fwdt/v1/phonebook/faculty";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsTheMajorsOfTheChosenFaculty() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-10").commit();
        server.answer(FACULTY, "{\"code\":\"200\",\"data\":[{\"id\":\"f0\",\"name\":\"文学院\",\"basicMajorList\":[{\"id\":\"m0\",\"name\":\"汉语言\"}]},"
                + "{\"id\":\"f1\",\"name\":\"信息学院\",\"basicMajorList\":[{\"id\":\"m1\",\"name\":\"计算机科学\",\"basicClazzList\":[{\"id\":\"c1\",\"name\":\"计科1班\"}]}]}]}");
        AddressAcademicListActivity activity = Robolectric.buildActivity(AddressAcademicListActivity.class,
                new Intent(app, AddressAcademicListActivity.class).putExtra("id", "f1").putExtra("title", "信息学院")).setup().get();

        assertEquals("sa-10", server.awaitRequest(FACULTY).headers.get("satoken"));
        server.idleUntil(() -> activity.findViewById(R.id.rlNoData).getVisibility() == View.GONE);
        RecyclerView rows = activity.findViewById(R.id.recyclerViewDepartment);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(shows(rows, "计算机科学"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
