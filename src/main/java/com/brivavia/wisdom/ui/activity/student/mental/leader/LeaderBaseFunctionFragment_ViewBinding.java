/*
 * Fills the fragment's recyclerView from the source view and nulls it in unbind. It holds the
 * fragment only while bound.
 */
package com.brivavia.wisdom.ui.activity.student.mental.leader;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * ButterKnife binding for LeaderBaseFunctionFragment. Each lookup throws if the layout lacks
 * the id or the view has another type.
 */
public class LeaderBaseFunctionFragment_ViewBinding implements Unbinder {
    private LeaderBaseFunctionFragment target;

    @UiThread
    public LeaderBaseFunctionFragment_ViewBinding(LeaderBaseFunctionFragment target, View source) {
        this.target = target;

        // Assigns the field directly, so the fragment's recyclerView must stay non-private with
        // the RecyclerView type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LeaderBaseFunctionFragment target = this.target;
        if (target == null) {
            // Repeated unbind is an error: the second call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first leaves the binding with no link to the fragment after unbind.
        this.target = null;

        target.recyclerView = null;
    }
}
