/*
 * Binds the fragment's views for ButterKnife. The constructor looks up each view by id in the
 * inflated layout and assigns it to the fragment's field. For four of those views it also installs
 * a debouncing click listener that forwards to the fragment's onClick. unbind reverses this by
 * clearing the fields and the listeners, and it may run once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class ReturnSchoolAcademicStatistic2Fragment_ViewBinding implements Unbinder {
    private ReturnSchoolAcademicStatistic2Fragment target;

    /**
     * Kept only so that unbind can remove the click listeners it installed.
     */
    private View fabSwitchScreenView;
    private View fabFirstView;
    private View rlAcademicSelectView;
    private View llGradeSelectView;

    public ReturnSchoolAcademicStatistic2Fragment_ViewBinding(ReturnSchoolAcademicStatistic2Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the text names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
        target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
        fabSwitchScreenView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession and passes the rest
        // on to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
        target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
        fabFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler only need a typed lookup and no stored reference.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
        target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
        rlAcademicSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llGradeSelect, "field 'llGradeSelect' and method 'onClick'");
        target.llGradeSelect = Utils.castView(view, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
        llGradeSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    }

    @Override
    public void unbind() {
        ReturnSchoolAcademicStatistic2Fragment target = this.target;
        // A null target marks an unbind that has already run, so a second call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabSwitchScreen = null;
        target.fabFirst = null;
        target.tvTitle = null;
        target.llTopAction = null;
        target.rlAcademicSelect = null;
        target.llGradeSelect = null;
        target.tvAcademic = null;
        target.tvGrade = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        fabSwitchScreenView.setOnClickListener(null);
        fabSwitchScreenView = null;
        fabFirstView.setOnClickListener(null);
        fabFirstView = null;
        rlAcademicSelectView.setOnClickListener(null);
        rlAcademicSelectView = null;
        llGradeSelectView.setOnClickListener(null);
        llGradeSelectView = null;
    }
}
