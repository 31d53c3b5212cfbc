/*
 * Binds the fragment's four view fields to views in the given root and clears them again on
 * unbind, layered on the base binding, which runs first on bind and last on unbind.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class VehicleListFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
    private VehicleListFragment target;

    public VehicleListFragment_ViewBinding(VehicleListFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is missing or the view is not of
        // the given class, naming the field in the message.
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        VehicleListFragment target = this.target;
        // A second unbind throws here, because the target reference is dropped before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.search = null;
        target.recyclerview = null;
        target.loadView = null;

        super.unbind();
    }
}
