/*
 * Connects UnionFeedbackDetailFragment to its inflated layout. The constructor looks up each
 * required view by id, checks its type, and stores it in the matching fragment field. It also
 * attaches to btnAction2 a debouncing click listener that forwards to onClickView. unbind clears
 * the fields, removes that listener, and can be called only once.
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

public class UnionFeedbackDetailFragment_ViewBinding implements Unbinder {
    private UnionFeedbackDetailFragment target;

    /**
     * Holds btnAction2 so that unbind can detach its click listener after the fragment fields have
     * been cleared.
     */
    private View view2;

    public UnionFeedbackDetailFragment_ViewBinding(final UnionFeedbackDetailFragment target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
        target.tvStudentDorm = Utils.findRequiredViewAsType(source, R.id.tvStudentDorm, "field 'tvStudentDorm'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
        target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
        target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
        // btnAction2 is first fetched as a plain View because it serves both as a field and as a
        // click source; castView then checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        view2 = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, then
        // forwards the click to the fragment's onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UnionFeedbackDetailFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
        target.tvStudentNo = null;
        target.tvStudentDorm = null;
        target.tvDepartment = null;
        target.tvGrade = null;
        target.tvMajor = null;
        target.tvClassName = null;
        target.tvStatus = null;
        target.tvRule = null;
        target.tvRemark = null;
        target.llFileContent = null;
        target.recyclerViewFileList = null;
        target.bottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // The listener holds the fragment, so it is removed to release the fragment along with
        // view2.
        view2.setOnClickListener(null);
        view2 = null;
    }
}
