/*
 * Connects a StudentMessageSecondActivity to its layout by finding each required view by id and
 * storing it in the activity's fields. Clicks on the back and right header views go to the
 * activity's onClick. unbind clears those fields and detaches both listeners, and a binding can be
 * unbound only once.
 */
package com.brivavia.wisdom.ui.activity.studentMessage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentMessageSecondActivity_ViewBinding implements Unbinder {
    private StudentMessageSecondActivity target;

    private View viewHeaderBack;

    private View viewHeaderRight;

    public StudentMessageSecondActivity_ViewBinding(StudentMessageSecondActivity target) {
        // Searches from the window's decor view, so setContentView must have run first, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public StudentMessageSecondActivity_ViewBinding(final StudentMessageSecondActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception thrown when the id is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        viewHeaderBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        viewHeaderRight = view;
        // Uses the same debounce as the back button: a repeat tap that arrives before the main
        // thread re-enables clicks is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // viewTemp is kept as a plain View, so no cast or type check is done.
        target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
        target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
        target.baseKingRv = Utils.findRequiredViewAsType(source, R.id.base_king_rv, "field 'baseKingRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StudentMessageSecondActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.viewTemp = null;
        target.baseTitleTv = null;
        target.baseKingRv = null;

        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewHeaderRight.setOnClickListener(null);
        viewHeaderRight = null;
    }
}
