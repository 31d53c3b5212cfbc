/*
 * Connects DecisionLetterFragment to its layout. The constructor looks up each annotated view in
 * the inflated source, assigns it to the matching fragment field and wires btnAction2 to
 * onClickView. unbind reverses this by clearing those fields and the listener, and it may be
 * called only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class DecisionLetterFragment_ViewBinding implements Unbinder {
    private DecisionLetterFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View btnAction2View;

    @UiThread
    public DecisionLetterFragment_ViewBinding(final DecisionLetterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change that drops one of these ids fails at bind time.
        target.tvPunishmentTime = Utils.findRequiredViewAsType(source, R.id.tvPunishmentTime, "field 'tvPunishmentTime'", TextView.class);
        target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tvRemarkTitle, "field 'tvRemarkTitle'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
        target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
        target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
        View view;
        // btnAction2 is looked up and cast in two steps because the same view also receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before passing
        // the click on to onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DecisionLetterFragment target = this.target;
        // A second call throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPunishmentTime = null;
        target.tvRemarkTitle = null;
        target.tvRemark = null;
        target.llFileContent = null;
        target.recyclerViewFileList = null;
        target.bottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
    }
}
