/*
 * Binds ClassFunctionFragment's single RecyclerView field from the root view handed in by the
 * caller, and clears it in unbind(). Only this view-taking constructor exists, so the fragment's
 * inflated view must be given, and unbind() may be called once.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * ButterKnife binding for ClassFunctionFragment. Each lookup throws if the layout lacks
 * the id or the view has another type.
 */
public class ClassFunctionFragment_ViewBinding implements Unbinder {
    private ClassFunctionFragment target;

    @UiThread
    public ClassFunctionFragment_ViewBinding(ClassFunctionFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassFunctionFragment target = this.target;
        // The first unbind nulled target, so a repeated call throws here instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
