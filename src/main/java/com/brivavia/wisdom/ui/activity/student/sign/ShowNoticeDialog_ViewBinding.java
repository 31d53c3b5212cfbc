/*
 * Binds ShowNoticeDialog's title and content text views and its two buttons from the dialog's
 * inflated view, and sends debounced clicks on either button to the dialog's onClick. The button
 * views are kept here so that unbind can detach their listeners. unbind clears the dialog's four
 * fields, may run only once, and throws on a second call.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ShowNoticeDialog_ViewBinding implements Unbinder {
    private ShowNoticeDialog target;
    private View viewBtnAction1;
    private View viewBtnAction2;

    /**
     * There is no window-based constructor here; the caller passes the inflated view as the lookup
     * root.
     */
    public ShowNoticeDialog_ViewBinding(final ShowNoticeDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source,     R.id.tvTitle,     "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source,   R.id.tvContent,   "field 'tvContent'", TextView.class);
        // Each button is looked up once as a View, then cast for the field and also stored as a
        // click source for unbind.
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        viewBtnAction1 = view;
        // Both buttons route to the same onClick, which tells them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        viewBtnAction2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShowNoticeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A null target marks the binding as cleared, so a repeated unbind fails at the check
        // above.
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Removing the listeners stops the button views from holding the dialog through the
        // anonymous listeners.
        viewBtnAction1.setOnClickListener(null);
        viewBtnAction1 = null;
        viewBtnAction2.setOnClickListener(null);
        viewBtnAction2 = null;
    }
}
