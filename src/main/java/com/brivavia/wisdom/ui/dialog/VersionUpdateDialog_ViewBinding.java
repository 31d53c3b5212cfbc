/*
 * Binds the views of a VersionUpdateDialog from its root view in the constructor, and releases
 * them in unbind. All three buttons call the same target.onClick, so the dialog must tell them
 * apart by the clicked view's id. btnAction3 gets only the click, with no field bound. The three
 * click views are kept here so unbind can detach their listeners, and clearing target makes a
 * second unbind throw.
 */
package com.brivavia.wisdom.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * ButterKnife binding for VersionUpdateDialog. Each lookup throws if the layout lacks
 * the id or the view has another type; clicks go through a DebouncingOnClickListener.
 */
public class VersionUpdateDialog_ViewBinding implements Unbinder {
    private VersionUpdateDialog target;

    private View viewBtnAction1;
    private View viewBtnAction2;
    private View viewBtnAction3;

    @UiThread
    public VersionUpdateDialog_ViewBinding(final VersionUpdateDialog target, View source) {
        this.target = target;

        View view;
        // Lookups run in this order. The first missing or mistyped view stops binding there,
        // leaving the fields bound before it already set.
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.viewLeftEmptySplit = Utils.findRequiredViewAsType(source, R.id.viewLeftEmptySplit, "field 'viewLeftEmptySplit'", View.class);
        target.viewRightEmptySplit = Utils.findRequiredViewAsType(source, R.id.viewRightEmptySplit, "field 'viewRightEmptySplit'", View.class);
        // Looked up once as a plain View and then cast, so the same object becomes both the field
        // and the view whose listener unbind clears.
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", TextView.class);
        viewBtnAction1 = view;
        // The anonymous listener captures target, so the button keeps the dialog reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", TextView.class);
        viewBtnAction2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.clProgressContent = Utils.findRequiredViewAsType(source, R.id.clProgressContent, "field 'clProgressContent'", ConstraintLayout.class);
        target.tvProgressTitle = Utils.findRequiredViewAsType(source, R.id.tvProgressTitle, "field 'tvProgressTitle'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The error text names only the method, since no field is bound for btnAction3.
        view = Utils.findRequiredView(source, R.id.btnAction3, "method 'onClick'");
        viewBtnAction3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VersionUpdateDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call stops at the null check above.
        this.target = null;

        target.tvVersionName = null;
        target.llContent = null;
        target.tvContent = null;
        target.viewLeftEmptySplit = null;
        target.viewRightEmptySplit = null;
        target.btnAction1 = null;
        target.btnAction2 = null;
        target.clProgressContent = null;
        target.tvProgressTitle = null;
        target.tvProgress = null;
        target.progressBar = null;

        // Removing each listener drops that button's captured target, and clearing the fields
        // drops this binding's hold on the views.
        viewBtnAction1.setOnClickListener(null);
        viewBtnAction1 = null;
        viewBtnAction2.setOnClickListener(null);
        viewBtnAction2 = null;
        viewBtnAction3.setOnClickListener(null);
        viewBtnAction3 = null;
    }
}
