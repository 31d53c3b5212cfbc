/*
 * Connects a MessageRepulseApproveActivity to its layout. The constructor looks up each required
 * view by id, casts it into the activity's fields, and routes clicks on the back header and the
 * approve button to the activity's OnClick method. unbind later reverses all of this. The two
 * clickable views are also kept here, so their listeners can still be removed after the activity's
 * fields are cleared. Each instance binds once and can be unbound once.
 */
package com.brivavia.wisdom.ui.activity.studentMessage;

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

public class MessageRepulseApproveActivity_ViewBinding implements Unbinder {
    private MessageRepulseApproveActivity target;

    private View viewHeaderBack;

    private View viewBaseRepulseApproveBtn;

    public MessageRepulseApproveActivity_ViewBinding(MessageRepulseApproveActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MessageRepulseApproveActivity_ViewBinding(final MessageRepulseApproveActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        viewHeaderBack = view;
        // The debouncing listener drops a repeat click that arrives before the main thread
        // re-enables clicks, so a quick double tap reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.baseRepulseMessageLl = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_ll, "field 'baseRepulseMessageLl'", LinearLayout.class);
        target.baseRepulseMessageCb = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_cb, "field 'baseRepulseMessageCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn' and method 'OnClick'");
        target.baseRepulseApproveBtn = Utils.castView(view, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn'", Button.class);
        viewBaseRepulseApproveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.baseRepulseContentEt = Utils.findRequiredViewAsType(source, R.id.base_repulse_content_et, "field 'baseRepulseContentEt'", EditText.class);
    }

    @Override
    public void unbind() {
        MessageRepulseApproveActivity target = this.target;
        // Reached on a second unbind call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.baseRepulseMessageLl = null;
        target.baseRepulseMessageCb = null;
        target.baseRepulseApproveBtn = null;
        target.baseRepulseContentEt = null;

        // The listeners are removed through the views held in this object, because the activity's
        // fields were already set to null above.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewBaseRepulseApproveBtn.setOnClickListener(null);
        viewBaseRepulseApproveBtn = null;
    }
}
