/*
 * Wires the views of UploadStudentIdCardActivity. It looks up the header title, title, subtitle,
 * recycler view and approve button under the given root and stores them in the activity's fields.
 * It sends clicks on the approve button and the header back view to the activity's onClick through
 * debouncing listeners. The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind nulls the activity's fields and these references, and throws if called a
 * second time.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class UploadStudentIdCardActivity_ViewBinding implements Unbinder {
    private UploadStudentIdCardActivity target;

    private View baseApplyBtnView;
    private View headBackView;

    /**
     * Binds against the decor view, so the layout must already be inflated; a required view
     * missing from it makes the lookup throw.
     */
    public UploadStudentIdCardActivity_ViewBinding(UploadStudentIdCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadStudentIdCardActivity_ViewBinding(UploadStudentIdCardActivity target, View source) {
        this.target = target;

        target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The approve button is fetched once and used both for the field, where it is checked to
        // be a Button, and as the click source.
        View view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onClick'");
        target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
        baseApplyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
        headBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UploadStudentIdCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headTitle = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.recyclerView = null;
        target.baseApplyBtn = null;

        baseApplyBtnView.setOnClickListener(null);
        baseApplyBtnView = null;
        headBackView.setOnClickListener(null);
        headBackView = null;
    }
}
