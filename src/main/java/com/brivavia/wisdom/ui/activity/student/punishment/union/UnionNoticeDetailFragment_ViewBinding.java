/*
 * Connects UnionNoticeDetailFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it to the fragment. It also wires
 * btnAction2's click to onClickView through a debouncing listener. unbind reverses this by nulling
 * every field and removing the click listener, and it may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.union;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class UnionNoticeDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here; unbind sets this to null, which also marks the
     * binding as spent.
     */
    private UnionNoticeDetailFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View btnAction2View;

    public UnionNoticeDetailFragment_ViewBinding(final UnionNoticeDetailFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type fails here, naming the field,
        // instead of surfacing later as a null field in the fragment.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
        target.tvStudentDorm = Utils.findRequiredViewAsType(source, R.id.tvStudentDorm, "field 'tvStudentDorm'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tvRuleTitle, "field 'tvRuleTitle'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
        target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
        target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
        // btnAction2 is looked up once and then cast, because the same view both fills the field
        // and receives the click listener.
        View view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        // DebouncingOnClickListener drops clicks that follow too closely, before the fragment's
        // own fast-click check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UnionNoticeDetailFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvStudentNo = null;
        target.tvStudentDorm = null;
        target.tvDepartment = null;
        target.tvGrade = null;
        target.tvMajor = null;
        target.tvClassName = null;
        target.tvStatus = null;
        target.tvReason = null;
        target.tvRuleTitle = null;
        target.tvRule = null;
        target.tvRemark = null;
        target.llFileContent = null;
        target.recyclerViewFileList = null;
        target.bottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Removing the listener stops the anonymous class from keeping the fragment reachable
        // through the view.
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
    }
}
