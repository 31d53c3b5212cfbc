/*
 * Wires LeaveApproveActivity's annotated fields and click handler to views found in a source view,
 * defaulting to the window's decor view. The header back view and the approve button both forward
 * clicks through debouncing listeners to the activity's OnClick, and both are kept so unbind can
 * detach their listeners. Every lookup is required, so a layout missing any of these ids fails
 * during construction.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveApproveActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private LeaveApproveActivity target;

    private View headerBackClickView;
    private View baseRepulseApproveClickView;

    public LeaveApproveActivity_ViewBinding(LeaveApproveActivity target) {
        // Searches the whole window, so the activity's content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public LeaveApproveActivity_ViewBinding(final LeaveApproveActivity target, View source) {
        this.target = target;

        View view;
        // Found as a plain View first so it can be both cast into the field and given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackClickView = view;
        // The listener passes along the clicked view, letting the shared OnClick switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.baseRepulseMessageLl = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_ll, "field 'baseRepulseMessageLl'", LinearLayout.class);
        target.baseRepulseMessageCb = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_cb, "field 'baseRepulseMessageCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn' and method 'OnClick'");
        target.baseRepulseApproveBtn = Utils.castView(view, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn'", Button.class);
        baseRepulseApproveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.baseRepulseContentEt = Utils.findRequiredViewAsType(source, R.id.base_repulse_content_et, "field 'baseRepulseContentEt'", EditText.class);
    }

    @Override
    public void unbind() {
        LeaveApproveActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.baseRepulseMessageLl = null;
        target.baseRepulseMessageCb = null;
        target.baseRepulseApproveBtn = null;
        target.baseRepulseContentEt = null;

        // Clearing listeners removes the views' references to anonymous classes that capture the
        // activity.
        headerBackClickView.setOnClickListener(null);
        headerBackClickView = null;
        baseRepulseApproveClickView.setOnClickListener(null);
        baseRepulseApproveClickView = null;
    }
}
