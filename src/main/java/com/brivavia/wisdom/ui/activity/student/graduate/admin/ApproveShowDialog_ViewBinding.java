/*
 * Connects ApproveShowDialog to its layout for ButterKnife. The constructor looks up each required
 * view by id, assigns it to the dialog's matching field, and routes clicks on btnAction1,
 * btnAction2 and ivImage to the dialog's onClick through debouncing listeners. unbind reverses
 * this exactly once by clearing the fields and removing the listeners.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ApproveShowDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as already
     * removed.
     */
    private ApproveShowDialog target;

    /**
     * The clickable views are held separately so unbind can still remove their listeners after the
     * target's fields are nulled.
     */
    private View btnAction1View;
    private View btnAction2View;
    private View ivImageView;

    public ApproveShowDialog_ViewBinding(final ApproveShowDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw, naming the field, when the id is missing or the view has the
        // wrong type, so layout ids and field types must match.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        btnAction1View = view;
        // The debouncing wrapper filters repeated taps before they reach onClick, on top of the
        // dialog's own fast-click checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.clTopTitleContent = Utils.findRequiredViewAsType(source, R.id.clTopTitleContent, "field 'clTopTitleContent'", ConstraintLayout.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.llUploadFile = Utils.findRequiredViewAsType(source, R.id.llUploadFile, "field 'llUploadFile'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
        target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
        ivImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ApproveShowDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.etContent = null;
        target.btnAction1 = null;
        target.btnAction2 = null;
        target.clTopTitleContent = null;
        target.ivStatus = null;
        target.llUploadFile = null;
        target.ivImage = null;

        // Removing the listeners stops the views from keeping a reference to the dialog.
        btnAction1View.setOnClickListener(null);
        btnAction1View = null;
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
        ivImageView.setOnClickListener(null);
        ivImageView = null;
    }
}
