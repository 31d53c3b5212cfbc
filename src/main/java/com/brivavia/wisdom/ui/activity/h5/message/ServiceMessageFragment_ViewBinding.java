/*
 * Connects ServiceMessageFragment's annotated fields to views inside the inflated fragment layout
 * that onCreateView passes in. The constructor looks up each required id, casts it to the expected
 * widget type, and assigns it into the fragment. unbind clears the fields once and fails if it is
 * called again. No click listeners are attached here; the search button's listener is set in the
 * fragment itself.
 */
package com.brivavia.wisdom.ui.activity.h5.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ServiceMessageFragment_ViewBinding implements Unbinder {
    private ServiceMessageFragment target;

    /**
     * The layout must contain all six ids with matching types, or lookup fails while binding.
     */
    public ServiceMessageFragment_ViewBinding(ServiceMessageFragment target, View source) {
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceMessageFragment target = this.target;
        // Guards against unbinding twice, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.editText = null;
        target.btSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerview = null;
    }
}
