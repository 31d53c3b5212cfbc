/*
 * Binds BanwenFragment1's no-data text and its XRecyclerView from a given root view by id; unbind
 * clears both fields once and throws if called again.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;

public class BanwenFragment1_ViewBinding implements Unbinder {
    private BanwenFragment1 target;

    /**
     * Both lookups throw if the id is missing or the view has another type.
     */
    public BanwenFragment1_ViewBinding(BanwenFragment1 target, View source) {
        this.target = target;

        target.baseNoData = Utils.findRequiredViewAsType(source, R.id.document_no_data, "field 'baseNoData'", TextView.class);

        target.baseListXrv = Utils.findRequiredViewAsType(source, R.id.base_list_xrv, "field 'baseListXrv'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        BanwenFragment1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseNoData = null;

        target.baseListXrv = null;

    }
}
