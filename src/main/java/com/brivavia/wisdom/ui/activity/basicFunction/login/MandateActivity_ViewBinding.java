/*
 * Binds MandateActivity. headerTitle is looked up and stored, while header_back and button2 get
 * debouncing listeners that forward to target.onClick(View) without being stored on the activity.
 * unbind() nulls the field, removes both listeners and throws if called twice.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class MandateActivity_ViewBinding implements Unbinder {
    private MandateActivity target;

    /**
     * Held only so unbind() can remove the click listeners; the activity has no fields for these
     * two views.
     */
    private View view7f0903ab;
    private View view7f090179;

    public MandateActivity_ViewBinding(MandateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MandateActivity_ViewBinding(final MandateActivity target, View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);

        view7f0903ab = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
        view7f0903ab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view7f090179 = Utils.findRequiredView(source, R.id.button2, "method 'onClick'");
        view7f090179.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and clearing target first makes a repeated unbind() fail with
        // IllegalStateException.
        MandateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerTitle = null;

        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
        view7f090179.setOnClickListener(null);
        view7f090179 = null;
    }
}
