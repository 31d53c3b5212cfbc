/*
 * Wires the views of UploadGuardianSignInfoActivity. Under the given root it looks up the header
 * title, notice text, title, subtitle, recycler view and approve button, and stores them in the
 * activity's @BindView fields. It forwards clicks on the notice text, the approve button and the
 * header back view to the activity's single onClick, which switches on the view id. References to
 * those three clickable views are kept here only so that unbind can remove their listeners. unbind
 * clears everything and may run once.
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

public class UploadGuardianSignInfoActivity_ViewBinding implements Unbinder {
    private UploadGuardianSignInfoActivity target;

    private View tvNoticeView;
    private View baseApplyBtnView;
    private View headBackView;

    public UploadGuardianSignInfoActivity_ViewBinding(UploadGuardianSignInfoActivity target) {
        // Looks views up from the window's decor view, so this form needs setContentView to have
        // run, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public UploadGuardianSignInfoActivity_ViewBinding(UploadGuardianSignInfoActivity target, View source) {
        this.target = target;

        target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
        // The notice view is both a bound field and a click source. It is fetched once, cast for
        // the field, and given a debouncing listener that ignores rapid repeat taps.
        View view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
        target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        tvNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onClick'");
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
        UploadGuardianSignInfoActivity target = this.target;
        // Because target is cleared before the views, a repeated unbind fails here rather than on
        // the already-null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headTitle = null;
        target.tvNotice = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.recyclerView = null;
        target.baseApplyBtn = null;

        tvNoticeView.setOnClickListener(null);
        tvNoticeView = null;
        baseApplyBtnView.setOnClickListener(null);
        baseApplyBtnView = null;
        headBackView.setOnClickListener(null);
        headBackView = null;
    }
}
