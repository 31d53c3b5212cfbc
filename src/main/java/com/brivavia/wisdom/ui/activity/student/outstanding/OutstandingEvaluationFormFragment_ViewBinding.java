/*
 * Generated view binding for OutstandingEvaluationFormFragment. The constructor looks up the three
 * required views in source, stores them in the fragment's fields, and routes tvTitle clicks
 * through a DebouncingOnClickListener to target.onClick. unbind undoes this by nulling the fields
 * and the listener. It may run only once, because a second call finds target null and throws.
 */
package com.brivavia.wisdom.ui.activity.student.outstanding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class OutstandingEvaluationFormFragment_ViewBinding implements Unbinder {
    private OutstandingEvaluationFormFragment target;

    /**
     * Held here so unbind can still detach the listener after target.tvTitle has been nulled.
     */
    private View tvTitleView;

    @UiThread
    public OutstandingEvaluationFormFragment_ViewBinding(final OutstandingEvaluationFormFragment target, View source) {
        this.target = target;

        View view;
        target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsvContent, "field 'nsvContent'", NestedScrollView.class);
        target.llDragView = Utils.findRequiredViewAsType(source, R.id.llDragView, "field 'llDragView'", LinearLayout.class);
        // One lookup serves both the field and the click listener. A missing view, or one of the
        // wrong type, fails at bind time, not at first use.
        view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OutstandingEvaluationFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind reach the exception above.
        this.target = null;

        target.nsvContent = null;
        target.llDragView = null;
        target.tvTitle = null;

        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
    }
}
