/*
 * Connects the fragment's annotated fields and click handler to views in its inflated layout, and
 * is created when ButterKnife.bind runs. The constructor finds each required view, casts it to the
 * field's type, and gives each of the three clickable views a DebouncingOnClickListener that
 * forwards to target.onClick. unbind reverses this by nulling the fields and removing the
 * listeners, and a second call throws.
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

public class LeaderTaskConferenceFormCountFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the binding as already cleared.
     */
    private LeaderTaskConferenceFormCountFragment target;

    /**
     * Kept separately so unbind can remove their listeners after the target's fields are nulled.
     */
    private View fabSwitchScreenView;
    private View fabFirstView;
    private View ivSwitchView;

    public LeaderTaskConferenceFormCountFragment_ViewBinding(LeaderTaskConferenceFormCountFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string goes into that error message.
        view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
        target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
        fabSwitchScreenView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the
        // fragment's single onClick, which switches on the view id.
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
        // tvTitle has no click handler, so it is found and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
        ivSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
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
        LeaderTaskConferenceFormCountFragment target = this.target;
        // Calling unbind a second time fails here instead of silently doing nothing.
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

        // Removing the listeners stops the views from holding a reference to the fragment through
        // the forwarding callbacks.
        fabSwitchScreenView.setOnClickListener(null);
        fabSwitchScreenView = null;
        fabFirstView.setOnClickListener(null);
        fabFirstView = null;
        ivSwitchView.setOnClickListener(null);
        ivSwitchView = null;
    }
}
