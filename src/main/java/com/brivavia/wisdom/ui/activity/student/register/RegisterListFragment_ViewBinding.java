/*
 * Connects RegisterListFragment to its inflated view. It stores both floating buttons and the
 * class label in the fragment's fields. Clicks on both buttons and on the class-select row go to
 * the fragment's onClick through debouncing listeners. The class-select row gets a listener but no
 * field. unbind runs once and clears the fields and listeners.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class RegisterListFragment_ViewBinding implements Unbinder {
    private RegisterListFragment target;

    /**
     * These three clickable views are kept only so unbind can detach their listeners.
     */
    private View view7f090336;
    private View view7f090335;
    private View view7f0905ce;

    /**
     * There is only the two-argument form; source is the root view the fragment passes to
     * ButterKnife.bind.
     */
    public RegisterListFragment_ViewBinding(final RegisterListFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.fabLoadMore, "field 'fabLoadMore' and method 'onClick'");
        target.fabLoadMore = Utils.castView(view, R.id.fabLoadMore, "field 'fabLoadMore'", FloatingActionButton.class);
        view7f090336 = view;
        // The debouncing listener filters rapid repeat taps before the fragment's onClick sees
        // them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
        target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
        view7f090335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        // The row is looked up only for its click; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
        view7f0905ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterListFragment target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.fabLoadMore = null;
        target.fabFirst = null;
        target.tvClass = null;


        // Removing the listeners drops the views' references to the fragment.
        view7f090336.setOnClickListener(null);
        view7f090336 = null;
        view7f090335.setOnClickListener(null);
        view7f090335 = null;
        view7f0905ce.setOnClickListener(null);
        view7f0905ce = null;

    }
}
