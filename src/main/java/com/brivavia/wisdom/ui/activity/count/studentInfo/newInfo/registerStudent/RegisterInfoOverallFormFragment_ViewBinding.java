/*
 * Assigns RegisterInfoOverallFormFragment's topRecyclerView from the layout when constructed,
 * failing if the view id is missing, and clears that field again in unbind.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.registerStudent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisterInfoOverallFormFragment_ViewBinding implements Unbinder {
    private RegisterInfoOverallFormFragment target;

    public RegisterInfoOverallFormFragment_ViewBinding(final RegisterInfoOverallFormFragment target, View source) {
        this.target = target;

        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RegisterInfoOverallFormFragment target = this.target;
        // target is nulled on the first unbind, so a second call on the same binding throws
        // instead of clearing the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topRecyclerView = null;
    }
}
