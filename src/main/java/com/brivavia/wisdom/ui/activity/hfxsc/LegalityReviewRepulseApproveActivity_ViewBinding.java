/*
 * Binds LegalityReviewRepulseApproveActivity's header and reject-form views to its fields. Taps on
 * the back header and the approve button go to the activity's OnClick. The activity's content view
 * must exist before binding. unbind clears every field and both listeners once, and a second call
 * throws. The activity fields are written directly, so they cannot be private.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * ButterKnife binding for LegalityReviewRepulseApproveActivity. Each lookup throws if the layout lacks
 * the id or the view has another type; clicks go through a DebouncingOnClickListener.
 */
public class LegalityReviewRepulseApproveActivity_ViewBinding implements Unbinder {
    private LegalityReviewRepulseApproveActivity target;

    /**
     * Held so that unbind can detach the two click listeners.
     */
    private View viewHeaderBack;
    private View viewBaseRepulseApproveBtn;

    @UiThread
    public LegalityReviewRepulseApproveActivity_ViewBinding(LegalityReviewRepulseApproveActivity target) {
        // The decor view is the lookup root, so the content layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LegalityReviewRepulseApproveActivity_ViewBinding(final LegalityReviewRepulseApproveActivity target, View source) {
        this.target = target;

        View view;
        // A missing header_back id, or a view there that is not a TextView, fails at bind time
        // with this field name in the message.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        viewHeaderBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views reach the same OnClick, with the tapped view as the
                // argument.
                target.OnClick(v);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.baseRepulseContentEt = Utils.findRequiredViewAsType(source, R.id.base_repulse_content_et, "field 'baseRepulseContentEt'", EditText.class);
        target.baseRepulseMessageCb = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_cb, "field 'baseRepulseMessageCb'", CheckBox.class);
        target.baseRepulseMessageLl = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_ll, "field 'baseRepulseMessageLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn' and method 'OnClick'");
        target.baseRepulseApproveBtn = Utils.castView(view, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn'", Button.class);
        viewBaseRepulseApproveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LegalityReviewRepulseApproveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before clearing the fields makes any repeat unbind throw.
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.baseRepulseContentEt = null;
        target.baseRepulseMessageCb = null;
        target.baseRepulseMessageLl = null;
        target.baseRepulseApproveBtn = null;

        // Detaching the listeners releases the anonymous objects that hold the activity.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewBaseRepulseApproveBtn.setOnClickListener(null);
        viewBaseRepulseApproveBtn = null;
    }
}
