/*
 * Connects MajorFilterDialog's annotated view fields to the views inside the inflated dialog
 * layout and later releases them. The constructor looks up each id in source and fails if a view
 * is absent or of another type; unbind then clears the fields so the dialog no longer holds them.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;

public class MajorFilterDialog_ViewBinding implements Unbinder {
    private MajorFilterDialog target;

    public MajorFilterDialog_ViewBinding(MajorFilterDialog target, View source) {
        this.target = target;

        // The quoted field name only serves to describe the failure when the id is not found.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etSearchEdit = Utils.findRequiredViewAsType(source, R.id.etSearchEdit, "field 'etSearchEdit'", EditText.class);
        target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'bt_search'", Button.class);
        target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        MajorFilterDialog target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etSearchEdit = null;
        target.bt_search = null;
        target.bt1 = null;
        target.recyclerView = null;
    }
}
