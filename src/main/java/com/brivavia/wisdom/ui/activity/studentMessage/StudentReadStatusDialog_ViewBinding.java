/*
 * Connects a StudentReadStatusDialog to the views of its inflated layout, filling the title, list
 * and confirm button fields. unbind clears them again.
 */
package com.brivavia.wisdom.ui.activity.studentMessage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentReadStatusDialog_ViewBinding implements Unbinder {
    private StudentReadStatusDialog target;

    /**
     * The caller supplies the root view to search, which in StudentReadStatusDialog is the layout
     * it inflates for the AlertDialog.
     */
    public StudentReadStatusDialog_ViewBinding(StudentReadStatusDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    }

    @Override
    public void unbind() {
        StudentReadStatusDialog target = this.target;
        // Because target is set to null below, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.btnEnsure = null;
    }
}
