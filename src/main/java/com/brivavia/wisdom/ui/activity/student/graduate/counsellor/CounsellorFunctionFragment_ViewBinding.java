/*
 * ButterKnife binding for CounsellorFunctionFragment. The constructor assigns four required views
 * found by id in the inflated layout, throwing if any is missing or has the wrong type. No click
 * handlers are bound, so unbind only clears the fragment's view fields. A second unbind call
 * throws.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CounsellorFunctionFragment_ViewBinding implements Unbinder {

    private CounsellorFunctionFragment target;

    @UiThread
    public CounsellorFunctionFragment_ViewBinding(CounsellorFunctionFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rlSecond, "field 'rlSecond'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerViewSecond = Utils.findRequiredViewAsType(source, R.id.recyclerViewSecond, "field 'recyclerViewSecond'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before the fields makes any further unbind call fail the null check
        // with IllegalStateException.
        CounsellorFunctionFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.recyclerView = null;
        target.rlSecond = null;
        target.tvTitle = null;
        target.recyclerViewSecond = null;
    }

}
