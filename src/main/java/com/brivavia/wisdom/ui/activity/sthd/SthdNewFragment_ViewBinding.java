/*
 * Wires SthdNewFragment's four bound fields to views in the inflated layout and clears them again
 * on unbind, on top of the bindings the base class handles.
 */
package com.brivavia.wisdom.ui.activity.sthd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class SthdNewFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
    private SthdNewFragment target;

    /**
     * super runs first, so the base fragment's views are bound before these. Each lookup throws if
     * the id is missing or the view is of a different type.
     */
    public SthdNewFragment_ViewBinding(SthdNewFragment target, View source) {
        super(target, source);

        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(
            source, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    /**
     * A second call throws because target is already null. This fragment's fields are cleared
     * before the base class unbinds its own.
     */
    @Override
    public void unbind() {
        SthdNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.search = null;
        target.recyclerview = null;
        target.loadView = null;

        super.unbind();
    }
}
