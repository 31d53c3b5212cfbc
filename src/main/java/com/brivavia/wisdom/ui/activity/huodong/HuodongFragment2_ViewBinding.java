/*
 * Finds seven views by id under the fragment's root and assigns them to HuodongFragment2's fields;
 * unbind clears each of them again. A missing id or a wrong view type fails at bind time instead
 * of later. unbind may be called only once, and afterwards the fragment holds none of these views.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class HuodongFragment2_ViewBinding implements Unbinder {
    private HuodongFragment2 target;

    /**
     * source is the root passed to ButterKnife.bind in onCreateView, so each id below must be
     * present in that layout.
     */
    public HuodongFragment2_ViewBinding(HuodongFragment2 target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.fragmentList = Utils.findRequiredViewAsType(source, R.id.fragment_list, "field 'fragmentList'", ListView.class);
        target.refeshLayout = Utils.findRequiredViewAsType(source, R.id.refeshLayout, "field 'refeshLayout'", SwipeRefreshLayout.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HuodongFragment2 target = this.target;
        // The first unbind nulls target, so calling it again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.btSearch = null;
        target.lin = null;
        target.fragmentList = null;
        target.refeshLayout = null;
        target.search = null;
        target.recyclerView = null;
    }
}
