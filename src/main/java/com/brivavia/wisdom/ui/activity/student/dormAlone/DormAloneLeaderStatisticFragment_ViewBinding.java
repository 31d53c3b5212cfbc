/*
 * Connects the statistics fragment to its views. The constructor looks up each required view by
 * id, casts it, and assigns it to the matching fragment field. The three clickable views also get
 * debounced listeners that all go to the fragment's onClick, which switches on the view id. Those
 * three views are kept so that unbind can remove their listeners. unbind then sets every bound
 * field to null and can run only once.
 */
package com.brivavia.wisdom.ui.activity.student.dormAlone;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

@SuppressLint("NonConstantResourceId")
public class DormAloneLeaderStatisticFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already released.
     */
    private DormAloneLeaderStatisticFragment target;

    /**
     * Held only so that unbind can remove the listeners set on these views.
     */
    private View fabSwitchScreenView;
    private View fabFirstView;
    private View rlAcademicSelectView;

    @UiThread
    public DormAloneLeaderStatisticFragment_ViewBinding(DormAloneLeaderStatisticFragment target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the id is missing from the inflated layout, naming the
        // field and the handler that needed it.
        view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
        target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
        fabSwitchScreenView = view;
        // The debouncing listener ignores a click that comes right after another, so a double tap
        // triggers only one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
        target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
        fabFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that are not clickable are looked up and cast in one step, and no listener is kept
        // for them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
        target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
        rlAcademicSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llGradeSelect = Utils.findRequiredViewAsType(source, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
        target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null, and makes a
        // second unbind throw.
        DormAloneLeaderStatisticFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the fragment from holding views after its view is destroyed.
        target.fabSwitchScreen = null;
        target.fabFirst = null;
        target.tvTitle = null;
        target.llTopAction = null;
        target.rlAcademicSelect = null;
        target.llGradeSelect = null;
        target.tvAcademic = null;
        target.tvGrade = null;
        target.rlNoData = null;

        // Removing the listeners drops their references to the fragment held through target.
        fabSwitchScreenView.setOnClickListener(null);
        fabSwitchScreenView = null;
        fabFirstView.setOnClickListener(null);
        fabFirstView = null;
        rlAcademicSelectView.setOnClickListener(null);
        rlAcademicSelectView = null;
    }
}
