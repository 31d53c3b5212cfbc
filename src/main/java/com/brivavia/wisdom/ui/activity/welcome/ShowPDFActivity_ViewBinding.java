/*
 * Binds ShowPDFActivity's header, layout, button and PDF view fields, and routes taps on the back
 * header and the approve button to the activity's onClick through debouncing listeners. The views
 * for those two taps are kept here so that unbind can detach their listeners after clearing the
 * target's fields. A second unbind throws.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.brivavia.wisdom.R;

public class ShowPDFActivity_ViewBinding implements Unbinder {
    private ShowPDFActivity target;

    private View headBackView;
    private View btnApproveView;

    /**
     * Searches the window's decor view, so this only works once setContentView has run.
     */
    public ShowPDFActivity_ViewBinding(ShowPDFActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowPDFActivity_ViewBinding(final ShowPDFActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing from the layout, and castView throws when the view is not
        // the field's declared type.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headBack' and method 'onClick'");
        target.headBack = Utils.castView(view, R.id.header_back, "field 'headBack'", TextView.class);
        headBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
        target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
        btnApproveView = view;
        // A second tap that lands before the first has been handled is ignored. Otherwise onClick
        // receives the button itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeated unbind throw instead of clearing twice.
        ShowPDFActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headBack = null;
        target.headerTitle = null;
        target.lin = null;
        target.btnApprove = null;
        target.pdfView = null;

        // The kept view references are needed here because the target's fields are already null.
        // Removing the listeners releases their reference to the activity.
        headBackView.setOnClickListener(null);
        headBackView = null;
        btnApproveView.setOnClickListener(null);
        btnApproveView = null;
    }
}
