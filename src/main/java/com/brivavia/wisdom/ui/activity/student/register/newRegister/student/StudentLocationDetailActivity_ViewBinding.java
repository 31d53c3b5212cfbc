/*
 * Connects the activity's view fields and click handlers to the inflated layout, and disconnects
 * them again. The constructor looks up each required id under the source view, casts it to the
 * field's type and assigns it; the header back view and the upload button also get debounced
 * listeners that forward to onClickView. unbind nulls every field, detaches both listeners and may
 * run only once.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentLocationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind clears it.
     */
    private StudentLocationDetailActivity target;

    /**
     * Kept so unbind can remove the two listeners it set.
     */
    private View headerBackView;
    private View uploadBtnView;

    public StudentLocationDetailActivity_ViewBinding(StudentLocationDetailActivity activity) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // the activity does by binding after setContentView.
        this(activity, activity.getWindow().getDecorView());
    }

    public StudentLocationDetailActivity_ViewBinding(final StudentLocationDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the message names the field and the click
        // method.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, in addition to the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Looks up and casts in one step, throwing if the view is missing or of another type.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTodoNotice = Utils.findRequiredViewAsType(source, R.id.tvTodoNotice, "field 'tvTodoNotice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.llProcessDetail = Utils.findRequiredViewAsType(source, R.id.llProcessDetail, "field 'llProcessDetail'", LinearLayout.class);
        target.tvFeePay = Utils.findRequiredViewAsType(source, R.id.tvFeePay, "field 'tvFeePay'", TextView.class);
        target.llNotPayReason = Utils.findRequiredViewAsType(source, R.id.llNotPayReason, "field 'llNotPayReason'", LinearLayout.class);
        target.tvNotPayReason = Utils.findRequiredViewAsType(source, R.id.tvNotPayReason, "field 'tvNotPayReason'", TextView.class);
        target.llReasonDetail = Utils.findRequiredViewAsType(source, R.id.llReasonDetail, "field 'llReasonDetail'", LinearLayout.class);
        target.tvReasonDetail = Utils.findRequiredViewAsType(source, R.id.tvReasonDetail, "field 'tvReasonDetail'", TextView.class);
        target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvSubmitTime, "field 'tvSubmitTime'", TextView.class);
        target.recyclerViewFile = Utils.findRequiredViewAsType(source, R.id.recyclerViewFile, "field 'recyclerViewFile'", RecyclerView.class);
        // Same lookup-cast-listener sequence as the header back view.
        view = Utils.findRequiredView(source, R.id.uploadBtn, "field 'uploadBtn' and method 'onClickView'");
        target.uploadBtn = Utils.castView(view, R.id.uploadBtn, "field 'uploadBtn'", TextView.class);
        uploadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
        target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.cvFeePay = Utils.findRequiredViewAsType(source, R.id.cvFeePay, "field 'cvFeePay'", CardView.class);
        target.llProcessFlow = Utils.findRequiredViewAsType(source, R.id.llProcessFlow, "field 'llProcessFlow'", LinearLayout.class);
        target.studentApproveRecyclerView = Utils.findRequiredViewAsType(source, R.id.studentApproveRecyclerView, "field 'studentApproveRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StudentLocationDetailActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind fails at once.
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.tvTitle = null;
        target.tvTodoNotice = null;
        target.tvTime = null;
        target.llProcessDetail = null;
        target.tvFeePay = null;
        target.llNotPayReason = null;
        target.tvNotPayReason = null;
        target.llReasonDetail = null;
        target.tvReasonDetail = null;
        target.tvSubmitTime = null;
        target.recyclerViewFile = null;
        target.uploadBtn = null;
        target.etReason = null;
        target.ivDetailStatus = null;
        target.tvEndTime = null;
        target.cvFeePay = null;
        target.llProcessFlow = null;
        target.studentApproveRecyclerView = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // their click handlers.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        uploadBtnView.setOnClickListener(null);
        uploadBtnView = null;
    }
}
