/*
 * Connects the fragment's two RecyclerView fields to the views with ids topRecyclerView and
 * bottomRecyclerView in the inflated layout. It fails if either view is missing or has another
 * type, and unbind clears both fields again.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentOnCampusInfoOverallFragment_ViewBinding implements Unbinder {
    private StudentOnCampusInfoOverallFragment target;

    public StudentOnCampusInfoOverallFragment_ViewBinding(StudentOnCampusInfoOverallFragment target, View source) {
        this.target = target;
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StudentOnCampusInfoOverallFragment target = this.target;
        // target is nulled after this check, so a second unbind call throws an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topRecyclerView = null;
        target.bottomRecyclerView = null;
    }
}
