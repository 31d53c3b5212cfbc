/*
 * Assigns CanteenSuggestDetailFragment's annotated fields from views found under a given root
 * view. It routes clicks on btnAction2 and llBack to onClickView through
 * DebouncingOnClickListener. unbind nulls those fields, removes both listeners and clears the
 * stored target, so a second unbind call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CanteenSuggestDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks this binding as already
     * released.
     */
    private CanteenSuggestDetailFragment target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View btnAction2View;
    private View llBackView;

    public CanteenSuggestDetailFragment_ViewBinding(CanteenSuggestDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing under source or the view has
        // another type, and the quoted field name appears in the error.
        target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
        target.tvCanteenPosition = Utils.findRequiredViewAsType(source, R.id.tvCanteenPosition, "field 'tvCanteenPosition'", TextView.class);
        target.tvSuggestType = Utils.findRequiredViewAsType(source, R.id.tvSuggestType, "field 'tvSuggestType'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
        target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
        View view;
        // btnAction2 serves as both a field and a click source, so it is looked up once as a plain
        // View, cast for the field, and kept in btnAction2View.
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // llBack has no field in the fragment; only the View is kept, so its listener can be
        // removed in unbind.
        view = Utils.findRequiredView(source, R.id.llBack, "method 'onClickView'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        CanteenSuggestDetailFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields are nulled, so any later call fails the check above.
        this.target = null;


        target.recyclerViewFileList = null;
        target.tvCanteenPosition = null;
        target.tvSuggestType = null;
        target.tvContent = null;
        target.bottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Removing the listeners drops the anonymous classes' captured reference to the fragment.
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
