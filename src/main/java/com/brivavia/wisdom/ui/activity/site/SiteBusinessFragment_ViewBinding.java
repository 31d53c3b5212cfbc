/*
 * Fills the six view fields of SiteBusinessFragment by id from the inflated root, failing when a
 * view is missing or has the wrong type, and unbind sets them all back to null.
 */
package com.brivavia.wisdom.ui.activity.site;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class SiteBusinessFragment_ViewBinding implements Unbinder {
    private SiteBusinessFragment target;

    /**
     * Each lookup throws if the id is absent or the view type differs, so a layout change breaks
     * binding at inflate time.
     */
    public SiteBusinessFragment_ViewBinding(SiteBusinessFragment target, View source) {
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
        target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        SiteBusinessFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so this binding no longer holds the
        // fragment.
        this.target = null;

        target.search = null;
        target.btSearch = null;
        target.lin = null;
        target.editText = null;
        target.loadView = null;
        target.recyclerview = null;
    }
}
