/*
 * Connects SelectRelateTypeBottomSheetFragment to its inflated layout. The constructor looks up
 * four required views, stores btnEnsure in the fragment, and sends taps on all four to the
 * fragment's onClick through ButterKnife's DebouncingOnClickListener. ButterKnife.bind in the
 * fragment creates this object by class name, and unbind undoes the wiring. The four view fields
 * exist so unbind can detach the same listeners it attached.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SelectRelateTypeBottomSheetFragment_ViewBinding implements Unbinder {
    private SelectRelateTypeBottomSheetFragment target;

    private View viewInfoCenter;

    private View viewSchoolFile;

    private View viewDocument;

    private View viewEnsure;

    @UiThread
    public SelectRelateTypeBottomSheetFragment_ViewBinding(final SelectRelateTypeBottomSheetFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout, and its message names the
        // field and method, so a renamed id fails at bind time.
        view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
        target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", TextView.class);
        viewEnsure = view;
        // DebouncingOnClickListener suppresses further clicks until the main thread resets it, on
        // top of the fragment's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llInfoCenter, "method 'onClick'");
        viewInfoCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSchoolFile, "method 'onClick'");
        viewSchoolFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDocument, "method 'onClick'");
        viewDocument = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRelateTypeBottomSheetFragment target = this.target;
        // A second unbind throws, so each binding must be paired with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnEnsure = null;

        // Clearing the listeners drops the views' references back to the fragment through target.
        viewEnsure.setOnClickListener(null);
        viewEnsure = null;
        viewInfoCenter.setOnClickListener(null);
        viewInfoCenter = null;
        viewSchoolFile.setOnClickListener(null);
        viewSchoolFile = null;
        viewDocument.setOnClickListener(null);
        viewDocument = null;
    }
}
