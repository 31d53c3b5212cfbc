/*
 * Binds the four search and empty-state views of BaseAdjustFragment from a given root view and
 * nulls them again in unbind. Each lookup throws if its id is missing or the view has another
 * class, and a second unbind throws IllegalStateException because the target has already been
 * cleared.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class BaseAdjustFragment_ViewBinding implements Unbinder {
    private BaseAdjustFragment target;

    /**
     * Takes the fragment's root view as source, since a fragment has no window of its own to
     * search.
     */
    public BaseAdjustFragment_ViewBinding(BaseAdjustFragment target, View source) {
        this.target = target;

        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        BaseAdjustFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rlNoData = null;
        target.btnSearch = null;
        target.llSearch = null;
        target.etSearch = null;
    }
}
