/*
 * Binds six fields of YinJianFragment1 to views in the inflated fragment layout. It registers no
 * click listeners. unbind nulls those fields and can run only once.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class YinJianFragment1_ViewBinding implements Unbinder {
    private YinJianFragment1 target;

    /**
     * The fragment passes the view it inflated in onCreateView; each lookup throws if its id is
     * missing or the view has the wrong type.
     */
    public YinJianFragment1_ViewBinding(YinJianFragment1 target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_list, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refeshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // search is looked up before editText, btSearch and lin; the order does not matter, since
        // each lookup is independent.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        YinJianFragment1 target = this.target;
        // Guards against a second unbind by throwing; otherwise the fields would just be nulled
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.refreshLayout = null;
        target.search = null;
        target.editText = null;
        target.btSearch = null;
        target.lin = null;
    }
}
