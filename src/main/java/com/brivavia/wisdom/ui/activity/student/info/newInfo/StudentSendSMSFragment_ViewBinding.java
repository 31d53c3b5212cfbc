/*
 * Binds the SMS fragment's title, number input and send button from the view the fragment inflates
 * and passes to ButterKnife.bind, and forwards send-button clicks to the fragment's onClick(View).
 * Only the two-argument constructor exists, since the source view comes from the fragment.
 * unbind() nulls the three fields and removes the button listener, and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ali.CountdownTextView;

public class StudentSendSMSFragment_ViewBinding implements Unbinder {
    private StudentSendSMSFragment target;
    private View btnSendSMSView;

    public StudentSendSMSFragment_ViewBinding(final StudentSendSMSFragment target, View source) {
        this.target = target;

        View view;
        target.tvPhoneShowTitle = Utils.findRequiredViewAsType(source, R.id.tvPhoneShowTitle, "field 'tvPhoneShowTitle'", TextView.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        // findRequiredView throws if btnSendSMS is missing from fragment_student_phone_edit, so a
        // layout change surfaces when the view is created.
        view = Utils.findRequiredView(source, R.id.btnSendSMS, "field 'btnSendSMS' and method 'onClick'");
        target.btnSendSMS = Utils.castView(view, R.id.btnSendSMS, "field 'btnSendSMS'", CountdownTextView.class);
        btnSendSMSView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudentSendSMSFragment target = this.target;
        // Throws on a second call rather than touching the button reference that was already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneShowTitle = null;
        target.etPhoneNumber = null;
        target.btnSendSMS = null;

        btnSendSMSView.setOnClickListener(null);
        btnSendSMSView = null;
    }
}
