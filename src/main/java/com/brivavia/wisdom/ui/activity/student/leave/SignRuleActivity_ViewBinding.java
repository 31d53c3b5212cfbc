/*
 * Connects SignRuleActivity's annotated fields and click method to its layout: the constructor
 * finds each required view by ID, assigns it to the activity's field and routes clicks on the back
 * button and the location row to target.onClick. unbind undoes this once, nulling the fields and
 * removing both listeners.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SignRuleActivity_ViewBinding implements Unbinder {
    private SignRuleActivity target;

    private View headerBackView;
    private View llLocationView;

    public SignRuleActivity_ViewBinding(SignRuleActivity target) {
        // Uses the window's decor view as the search root, so it works only after setContentView
        // has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public SignRuleActivity_ViewBinding(final SignRuleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description when the ID is
        // absent, so a layout missing any of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // DebouncingOnClickListener drops a second click delivered before the main thread
        // re-enables clicks, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", TextView.class);
        target.tvLateTime = Utils.findRequiredViewAsType(source, R.id.tvLateTime, "field 'tvLateTime'", TextView.class);
        target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tvCloseTime, "field 'tvCloseTime'", TextView.class);
        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tvRange, "field 'tvRange'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);

        // The location row has no field, only the handler, so just its View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.llLocation, "method 'onClick'");
        llLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignRuleActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.tvOpenTime = null;
        target.tvLateTime = null;
        target.tvCloseTime = null;
        target.tvRange = null;
        target.tvLocation = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // hold it.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        llLocationView.setOnClickListener(null);
        llLocationView = null;
    }
}
