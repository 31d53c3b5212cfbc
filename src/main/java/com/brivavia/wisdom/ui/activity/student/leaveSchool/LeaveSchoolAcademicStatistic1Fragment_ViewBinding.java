/*
 * Binds the statistics fragment's views: the constructor looks up each required view by id, casts
 * it and writes it into the fragment's fields. Four views, the floating button, the first card,
 * the unit selector and the grade selector, get a debouncing click listener that forwards the
 * clicked view to the fragment's onClick, and each of them is also kept in a field here. unbind
 * later nulls the fragment's view fields, removes those four listeners and drops the kept views,
 * and can run only once.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class LeaveSchoolAcademicStatistic1Fragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private LeaveSchoolAcademicStatistic1Fragment target;

    /**
     * Each of these four fields keeps a view that got a click listener, only so that unbind can
     * remove it.
     */
    private View view7f09030d;
    private View view7f0901fa;
    private View view7f090784;
    private View view7f090538;

    @UiThread
    public LeaveSchoolAcademicStatistic1Fragment_ViewBinding(final LeaveSchoolAcademicStatistic1Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
        target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
        view7f09030d = view;
        // The listener passes the clicked view on, and onClick then switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are only found and cast, so no reference to them is kept
        // here.
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cvFirstContent, "field 'cvFirstContent' and method 'onClick'");
        target.cvFirstContent = Utils.castView(view, R.id.cvFirstContent, "field 'cvFirstContent'", CardView.class);
        view7f0901fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondTitle, "field 'tvSecondTitle'", TextView.class);
        // The second and third cards get no listener, so clicks on them never reach onClick,
        // unlike the first card.
        target.cvSecondContent = Utils.findRequiredViewAsType(source, R.id.cvSecondContent, "field 'cvSecondContent'", CardView.class);
        target.tvThirdTitle = Utils.findRequiredViewAsType(source, R.id.tvThirdTitle, "field 'tvThirdTitle'", TextView.class);
        target.cvThirdContent = Utils.findRequiredViewAsType(source, R.id.cvThirdContent, "field 'cvThirdContent'", CardView.class);
        view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
        target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
        view7f090784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llGradeSelect, "field 'llGradeSelect' and method 'onClick'");
        target.llGradeSelect = Utils.castView(view, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
        view7f090538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvAcademic is found even when the fragment later hides its parent selector, so the
        // layout must contain it in both modes.
        target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveSchoolAcademicStatistic1Fragment target = this.target;
        // A second call finds target already null and throws rather than unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the layout's views, so the
        // fragment no longer holds on to them.
        target.fabSwitchScreen = null;
        target.tvGrade = null;
        target.tvTitle = null;
        target.cvFirstContent = null;
        target.tvSecondTitle = null;
        target.cvSecondContent = null;
        target.tvThirdTitle = null;
        target.cvThirdContent = null;
        target.rlAcademicSelect = null;
        target.llGradeSelect = null;
        target.tvAcademic = null;

        // Listeners are removed so a later click on a kept view no longer calls into the fragment;
        // the view references are then dropped too.
        view7f09030d.setOnClickListener(null);
        view7f09030d = null;
        view7f0901fa.setOnClickListener(null);
        view7f0901fa = null;
        view7f090784.setOnClickListener(null);
        view7f090784 = null;
        view7f090538.setOnClickListener(null);
        view7f090538 = null;
    }
}
