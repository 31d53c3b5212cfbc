/*
 * Binds GongWenBusinessFragment's edit text, search button, recycler and loading view after the
 * base binding has run, and clears them again in unbind. Each lookup throws if the id is absent or
 * the view has another type.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseNewBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class GongWenBusinessFragment_ViewBinding extends BaseNewBusinessFragment_ViewBinding {
    private GongWenBusinessFragment target;

    public GongWenBusinessFragment_ViewBinding(GongWenBusinessFragment target, View source) {
        super(target, source);

        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        GongWenBusinessFragment target = this.target;
        // unbind may run only once; a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.search = null;
        target.recyclerview = null;
        target.loadView = null;

        // This subclass's fields are cleared before super.unbind, the reverse of construction
        // order.
        super.unbind();
    }
}
