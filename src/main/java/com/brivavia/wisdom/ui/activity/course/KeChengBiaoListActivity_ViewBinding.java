/*
 * Connects KeChengBiaoListActivity's view fields and back-button handler to the inflated layout,
 * and undoes that on unbind. The constructor looks up five required views by id and assigns them
 * to the activity's fields. It then attaches a debounced click listener on header_back that
 * forwards to onViewClicked. unbind nulls the fields and detaches the listener, and it may run
 * only once.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class KeChengBiaoListActivity_ViewBinding implements Unbinder {
    private KeChengBiaoListActivity target;

    /**
     * Kept so that unbind can remove the click listener it attached.
     */
    private View headerBackView;

    public KeChengBiaoListActivity_ViewBinding(KeChengBiaoListActivity target) {
        // Searches the whole window by starting from its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public KeChengBiaoListActivity_ViewBinding(final KeChengBiaoListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout mismatch fails here rather than later.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.editXn = Utils.findRequiredViewAsType(source, R.id.edit_xn, "field 'editXn'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.tvKc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tvKc'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        headerBackView = view;
        // The debouncing listener ignores further taps until the next frame, so a quick double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        KeChengBiaoListActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headerTitle = null;
        target.editXn = null;
        target.lin = null;
        target.tvKc = null;
        target.search = null;
        headerBackView.setOnClickListener(null);
        headerBackView = null;
    }
}
