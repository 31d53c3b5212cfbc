/*
 * Binds OpinionFeedbackAddActivity's view fields from a layout root, and routes taps on
 * header_back, rlType and tvSubmit to onViewClicked through debouncing listeners. Every lookup is
 * required, so the constructor must run after the activity's content view is set. unbind clears
 * the fields and listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.setting.opinion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class OpinionFeedbackAddActivity_ViewBinding implements Unbinder {
    private OpinionFeedbackAddActivity target;

    private View headerBackView;
    private View rlTypeView;
    private View tvSubmitView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window.
     */
    public OpinionFeedbackAddActivity_ViewBinding(OpinionFeedbackAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpinionFeedbackAddActivity_ViewBinding(final OpinionFeedbackAddActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted description when the id is missing, instead of
        // leaving the field null.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onViewClicked'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        // The view is kept so unbind can detach its listener. rlType and tvSubmit are kept the
        // same way, although they have no field on the target.
        headerBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", ImageView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rlType, "method 'onViewClicked'");
        rlTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OpinionFeedbackAddActivity target = this.target;
        // Setting target to null first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.etTitle = null;
        target.tvType = null;
        target.etDesc = null;
        target.tvWordCount = null;
        target.recyclerView = null;
        target.etPhone = null;

        // The listeners are removed so the views no longer hold references to the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        rlTypeView.setOnClickListener(null);
        rlTypeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
