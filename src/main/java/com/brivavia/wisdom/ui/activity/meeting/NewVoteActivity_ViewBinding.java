/*
 * Wires the new-vote screen's views into fields of a NewVoteActivity and sends taps on five views
 * to that activity's single onClick(View) method. The constructor looks up each view by id inside
 * the given root, casts it to the field's type and assigns it. The findRequired calls throw if an
 * id is missing or has the wrong type, so the layout and the fields must match. unbind() may run
 * once; afterwards the activity's bound fields are null and the listeners are removed.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class NewVoteActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled; unbind() sets this to null to mark the binding as cleared.
     */
    private NewVoteActivity target;

    /**
     * These view references are kept only so unbind() can detach their click listeners.
     */
    private View baseApproveBtnView;

    private View headerBackView;

    private View purchaseGoodsAddView;

    private View voteTypeRlView;

    private View voteDeadlineRlView;

    public NewVoteActivity_ViewBinding(NewVoteActivity target) {
        // Searches the window's decor view, so every bound id must be present in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public NewVoteActivity_ViewBinding(final NewVoteActivity target, View source) {
        this.target = target;

        View view;
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        // One lookup serves both the field and the click listener. The message names both, so an
        // error for a missing id says what depended on it.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClick'");
        target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
        baseApproveBtnView = view;
        // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.purchaseGoodsPurposeTv = Utils.findRequiredViewAsType(source, R.id.purchase_goods_purpose_tv, "field 'purchaseGoodsPurposeTv'", EditText.class);
        target.voteTypeTv = Utils.findRequiredViewAsType(source, R.id.vote_type_tv, "field 'voteTypeTv'", TextView.class);
        target.voteDeadlineTv = Utils.findRequiredViewAsType(source, R.id.vote_deadline_tv, "field 'voteDeadlineTv'", TextView.class);
        target.voteMultipleSb = Utils.findRequiredViewAsType(source, R.id.vote_multiple_sb, "field 'voteMultipleSb'", SwitchButton.class);
        target.voteOptionRv = Utils.findRequiredViewAsType(source, R.id.vote_option_rv, "field 'voteOptionRv'", RecyclerView.class);
        // The back header, deadline row, type row and add button get only a listener and no field.
        // All of them share the one onClick, which must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vote_deadline_rl, "method 'onClick'");
        voteDeadlineRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vote_type_rl, "method 'onClick'");
        voteTypeRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.purchase_goods_add_tv, "method 'onClick'");
        purchaseGoodsAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewVoteActivity target = this.target;
        // A second unbind() throws instead of doing nothing, because the target is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
        target.baseApproveBtn = null;
        target.purchaseGoodsPurposeTv = null;
        target.voteTypeTv = null;
        target.voteDeadlineTv = null;
        target.voteMultipleSb = null;
        target.voteOptionRv = null;

        // Listeners are cleared before the references are dropped, so the views no longer hold
        // anonymous classes that point at the activity.
        baseApproveBtnView.setOnClickListener(null);
        baseApproveBtnView = null;
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        voteDeadlineRlView.setOnClickListener(null);
        voteDeadlineRlView = null;
        voteTypeRlView.setOnClickListener(null);
        voteTypeRlView = null;
        purchaseGoodsAddView.setOnClickListener(null);
        purchaseGoodsAddView = null;
    }
}
