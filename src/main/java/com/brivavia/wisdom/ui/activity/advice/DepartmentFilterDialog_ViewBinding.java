/*
 * Connects the dialog's annotated view fields to views in its inflated layout and releases them
 * again. The constructor looks up each view by id and expected class; ButterKnife throws if a view
 * is missing or of the wrong type. unbind nulls every field and can succeed only once.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;

public class DepartmentFilterDialog_ViewBinding implements Unbinder {
    private DepartmentFilterDialog target;

    public DepartmentFilterDialog_ViewBinding(DepartmentFilterDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etSearchEdit = Utils.findRequiredViewAsType(source, R.id.etSearchEdit, "field 'etSearchEdit'", EditText.class);
        target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'bt_search'", Button.class);
        target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        DepartmentFilterDialog target = this.target;
        // A second unbind finds target already null and fails here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etSearchEdit = null;
        target.bt_search = null;
        target.bt1 = null;
        target.recyclerView = null;
    }
}
