/*
 * Connects SignStatistic2Fragment's view fields to views found under a given root view and sends
 * clicks on the academic selector to the fragment's onClick. The constructor does all lookups at
 * once, so the fragment's fields are usable only after it runs. unbind reverses the work by
 * nulling every bound field and detaching the click listener. It may be called only once per
 * binding.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brivavia.wisdom.R;

public class SignStatistic2Fragment_ViewBinding implements Unbinder {
    private SignStatistic2Fragment target;

    private View rlAcademicSelectView;

    public SignStatistic2Fragment_ViewBinding(SignStatistic2Fragment target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is not found under
        // source, so a layout lacking any of these ids fails here at bind time.
        target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
        target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
        // The raw view is kept in its own field so unbind can still detach the listener after the
        // target's field has been nulled.
        rlAcademicSelectView = view;
        // The debouncing listener drops rapid repeat taps before forwarding the click to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llGradeSelect = Utils.findRequiredViewAsType(source, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
        target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
        target.mcvDayDate = Utils.findRequiredViewAsType(source, R.id.mcvDayDate, "field 'mcvDayDate'", MaterialCalendarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SignStatistic2Fragment target = this.target;
        // A second unbind, or one after the target was cleared, fails here rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTopAction = null;
        target.rlAcademicSelect = null;
        target.llGradeSelect = null;
        target.tvAcademic = null;
        target.tvGrade = null;
        target.mcvDayDate = null;
        target.recyclerView = null;

        // Removing the listener breaks the view's reference to the fragment through the anonymous
        // listener.
        rlAcademicSelectView.setOnClickListener(null);
        rlAcademicSelectView = null;
    }
}
