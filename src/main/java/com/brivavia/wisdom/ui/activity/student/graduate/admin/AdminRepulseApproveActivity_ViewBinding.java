/*
 * Binds the activity's view fields by resource id and routes clicks on the back button, confirm
 * button and upload row to the activity's OnClick. The constructor must run after setContentView,
 * because each lookup searches the given root view. unbind reverses the work: it clears the
 * fields, detaches the three listeners and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AdminRepulseApproveActivity_ViewBinding implements Unbinder {
    private AdminRepulseApproveActivity target;

    /**
     * Clicked views are kept here so unbind can detach their listeners; the upload row has no
     * field in the activity, so this is its only reference.
     */
    private View viewHeaderBack;
  private View viewApproveBtn;
  private View viewFileUpload;

    public AdminRepulseApproveActivity_ViewBinding(AdminRepulseApproveActivity target) {
        // Searches the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AdminRepulseApproveActivity_ViewBinding(final AdminRepulseApproveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so a layout without any of
        // these views fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        viewHeaderBack = view;
        // DebouncingOnClickListener drops clicks that come in too quickly after the previous one;
        // the activity's own isFastClick checks apply as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.baseRepulseMessageLl = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_ll,
                "field 'baseRepulseMessageLl'", LinearLayout.class);
        target.baseRepulseMessageCb = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_cb,
                "field 'baseRepulseMessageCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn' and method 'OnClick'");
        target.baseRepulseApproveBtn = Utils.castView(view, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn'", Button.class);
        viewApproveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.baseRepulseContentEt = Utils.findRequiredViewAsType(source, R.id.base_repulse_content_et, "field 'baseRepulseContentEt'", EditText.class);
        target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);

        // Only a listener is attached here; no field is assigned for this view.
        view = Utils.findRequiredView(source, R.id.rlFileUpload, "method 'OnClick'");
        viewFileUpload= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AdminRepulseApproveActivity target = this.target;
        // Calling unbind a second time throws, because target was already cleared by the first
        // call.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.baseRepulseMessageLl = null;
        target.baseRepulseMessageCb = null;
        target.baseRepulseApproveBtn = null;
        target.baseRepulseContentEt = null;
        target.llFileContent = null;
        target.tvFileName = null;

        // Listeners are detached so the views no longer refer back to the activity after
        // unbinding.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewApproveBtn.setOnClickListener(null);
        viewApproveBtn = null;
        viewFileUpload.setOnClickListener(null);
        viewFileUpload = null;
    }
}
