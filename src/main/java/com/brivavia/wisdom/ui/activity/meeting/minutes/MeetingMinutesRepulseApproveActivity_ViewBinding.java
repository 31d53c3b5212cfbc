/*
 * Connects the approval activity's fields to views in its layout, and routes taps on the back
 * header and the confirm button to the activity's OnClick method. ButterKnife.bind finds this
 * class by the activity's class name. The constructor then resolves every view at once and fails
 * if any required id is missing. unbind reverses the work by nulling the view fields and detaching
 * both listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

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

public class MeetingMinutesRepulseApproveActivity_ViewBinding implements Unbinder {
    private MeetingMinutesRepulseApproveActivity target;
    /**
     * Kept only so that unbind can detach their listeners, which hold a reference to the activity.
     */
    private View headerBackView;
    private View baseRepulseApproveView;

    /**
     * Searches from the window's decor view, so the content layout must already be set; that is
     * why onCreate calls setContentView before ButterKnife.bind.
     */
    public MeetingMinutesRepulseApproveActivity_ViewBinding(MeetingMinutesRepulseApproveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeetingMinutesRepulseApproveActivity_ViewBinding(final MeetingMinutesRepulseApproveActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent. The description names both the field and the click method so
        // the error identifies the binding.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // Both clickable views go through the debouncing listener, which filters rapid repeat taps
        // before they reach OnClick. The activity applies its own isFastClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // Views without click handlers are looked up and cast to their type in one call.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.baseRepulseMessageLl = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_ll, "field 'baseRepulseMessageLl'", LinearLayout.class);
        target.baseRepulseMessageCb = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_cb, "field 'baseRepulseMessageCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn' and method 'OnClick'");
        target.baseRepulseApproveBtn = Utils.castView(view, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn'", Button.class);
        baseRepulseApproveView = view;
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
        MeetingMinutesRepulseApproveActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity stops holding view references once unbound.
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.baseRepulseMessageLl = null;
        target.baseRepulseMessageCb = null;
        target.baseRepulseApproveBtn = null;
        target.baseRepulseContentEt = null;

        // Removing the listeners lets the activity be released even if these views outlive it.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        baseRepulseApproveView.setOnClickListener(null);
        baseRepulseApproveView = null;
    }
}
