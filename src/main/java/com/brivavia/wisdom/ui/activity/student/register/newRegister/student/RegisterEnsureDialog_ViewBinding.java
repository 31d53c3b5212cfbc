/*
 * Connects RegisterEnsureDialog's view fields to the views in its inflated layout by id. It routes
 * clicks on both buttons to the dialog's onClick through debouncing listeners, and unbind undoes
 * both steps.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisterEnsureDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private RegisterEnsureDialog target;

    private View btnAction1ClickView;
    private View btnAction2ClickView;

    /**
     * Each findRequired call throws if the id is absent or the view has the wrong type, so a
     * layout change fails here rather than later.
     */
    @UiThread
    public RegisterEnsureDialog_ViewBinding(final RegisterEnsureDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        // Kept so unbind can detach the listener even after the target's field is cleared.
        btnAction1ClickView = view;
        // DebouncingOnClickListener drops clicks that arrive immediately after another one, before
        // onClick ever runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RegisterEnsureDialog target = this.target;
        // Guards against clearing twice, which would otherwise hit null click views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.etContent = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Removing the listeners stops them from holding a reference to the dialog after its views
        // are released.
        btnAction1ClickView.setOnClickListener(null);
        btnAction1ClickView = null;
        btnAction2ClickView.setOnClickListener(null);
        btnAction2ClickView = null;
    }
}
