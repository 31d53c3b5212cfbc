/*
 * Binds LeaderSubjectConferenceFormCountFragment's view fields to views in the inflated layout by
 * id and routes taps on the three clickable views to its onClick. Construction fails fast on a
 * missing or mistyped view. unbind clears every bound field and listener and may be called only
 * once.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class LeaderSubjectConferenceFormCountFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private LeaderSubjectConferenceFormCountFragment target;

    /**
     * Kept so unbind can remove the click listeners after the fragment's fields are cleared.
     */
    private View fabSwitchScreenView;
    private View fabFirstView;
    private View ivSwitchView;

    public LeaderSubjectConferenceFormCountFragment_ViewBinding(LeaderSubjectConferenceFormCountFragment target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws when the id is absent from the layout, and the message
        // names the field and method it was needed for.
        view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
        target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
        fabSwitchScreenView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding them to the
        // fragment's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
        target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
        fabFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views with no click handler are found and cast in a single step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
        ivSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
        target.rlAcademicSelect = Utils.findRequiredViewAsType(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
        target.llGradeSelect = Utils.findRequiredViewAsType(source, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
        target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    }

    @Override
    public void unbind() {
        final LeaderSubjectConferenceFormCountFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.fabSwitchScreen = null;
        target.fabFirst = null;
        target.tvTitle = null;
        target.ivSwitch = null;
        target.llTopAction = null;
        target.rlAcademicSelect = null;
        target.llGradeSelect = null;
        target.tvAcademic = null;
        target.tvGrade = null;
        // Removing the listeners stops the views from calling back into the fragment after
        // unbinding.
        fabSwitchScreenView.setOnClickListener(null);
        fabSwitchScreenView = null;
        fabFirstView.setOnClickListener(null);
        fabFirstView = null;
        ivSwitchView.setOnClickListener(null);
        ivSwitchView = null;
    }
}
