/*
 * Binds YjActivity's header title and two text fields to the layout and forwards clicks on the
 * back item and the submit button to onViewClicked through debouncing listeners. The two clickable
 * views are held here so unbind can remove their listeners. unbind also nulls the bound fields and
 * throws if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class YjActivity_ViewBinding implements Unbinder {
    private YjActivity target;

    private View headerBackView;
    private View submitView;

    public YjActivity_ViewBinding(YjActivity target) {
        // Searches from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public YjActivity_ViewBinding(final YjActivity target, View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        // Only a listener is wired here, with no activity field for this view, so the lookup text
        // names just the method.
        View view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_tj, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        YjActivity target = this.target;
        // target is cleared on the first unbind, so a repeat call is detected here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerTitle = null;
        target.etContent = null;
        target.etTitle = null;

        headerBackView.setOnClickListener(null);
        headerBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
