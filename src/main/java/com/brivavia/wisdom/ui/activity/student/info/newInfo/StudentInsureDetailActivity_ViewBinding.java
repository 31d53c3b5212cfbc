/*
 * Connects the insurance detail activity's ten TextView fields to the views in its window. It
 * routes clicks on the header back view to onClickView through a debouncing listener, and removes
 * the references and that listener on unbind.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentInsureDetailActivity_ViewBinding implements Unbinder {
    private StudentInsureDetailActivity target;

    private View headerBackView;

    public StudentInsureDetailActivity_ViewBinding(StudentInsureDetailActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run, as it
        // has when the activity calls ButterKnife.bind(this).
        this(target, target.getWindow().getDecorView());
    }

    public StudentInsureDetailActivity_ViewBinding(StudentInsureDetailActivity target, View source) {
        this.target = target;

        View view;
        // Finds the view without casting first, because the same view is needed both for the field
        // and for the click listener.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        // Kept so unbind can remove the click listener from exactly this view.
        headerBackView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable
        // runs, so a fast double tap calls onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view, so onClickView can switch on its id.
                target.onClickView(clickedView);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
        target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
        target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
        target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tvContent5, "field 'tvContent5'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentInsureDetailActivity target = this.target;
        // Calling unbind again after the target was cleared throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so even an interrupted
        // unbind counts as done.
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
        target.tvContent3 = null;
        target.tvContent4 = null;
        target.tvContent5 = null;

        // The listener holds the activity through target, so removing it releases the activity
        // even if the view is still referenced elsewhere.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
    }
}
