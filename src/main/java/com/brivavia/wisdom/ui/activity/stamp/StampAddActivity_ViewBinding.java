/*
 * Connects sixteen StampAddActivity fields to views in its layout and sends clicks from five of
 * those views to StampAddActivity.onViewClicked. Three of the clickable views, the back header,
 * the use-type row and the file picker button, are held only here and have no field in the
 * activity. unbind clears every field, detaches all five listeners and throws if it is called
 * twice.
 */
package com.brivavia.wisdom.ui.activity.stamp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class StampAddActivity_ViewBinding implements Unbinder {
  private StampAddActivity target;

  /**
   * Each click target is kept here so unbind can remove its listener without going through the
   * activity's fields, which it has already nulled.
   */
  private View approveBtnView;

  private View selectFileView;

  private View headerBackView;

  private View approveTvView;

  private View useTypeView;

  @UiThread
  public StampAddActivity_ViewBinding(StampAddActivity target) {
    // Looks up views from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StampAddActivity_ViewBinding(final StampAddActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    // The field baseApplyBtn is bound to the base_approve_btn id; one lookup serves both the field
    // and its click.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    approveBtnView = view;
    // Every click target gets a debouncing listener that forwards to the same onViewClicked, which
    // must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'baseProposerTv'", TextView.class);
    target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'baseApplyDepartmentTv'", TextView.class);
    target.sealUseTypeTv = Utils.findRequiredViewAsType(source, R.id.seal_use_type_tv, "field 'sealUseTypeTv'", TextView.class);
    target.sealApplyReasonEt = Utils.findRequiredViewAsType(source, R.id.seal_apply_reason_et, "field 'sealApplyReasonEt'", EditText.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    target.baseApproveTitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_title_tv, "field 'baseApproveTitleTv'", TextView.class);
    target.baseCopyTitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_title_tv, "field 'baseCopyTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_tv, "field 'baseApproveTv' and method 'onViewClicked'");
    target.baseApproveTv = Utils.castView(view, R.id.base_approve_tv, "field 'baseApproveTv'", TextView.class);
    approveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.baseCopyTv = Utils.findRequiredViewAsType(source, R.id.base_copy_tv, "field 'baseCopyTv'", TextView.class);
    // The base_message_sb view must be a SwitchButton, or the cast throws at bind time.
    target.applyMessageCb = Utils.findRequiredViewAsType(source, R.id.base_message_sb, "field 'applyMessageCb'", SwitchButton.class);
    target.sealFileNameEt = Utils.findRequiredViewAsType(source, R.id.seal_file_name_et, "field 'sealFileNameEt'", EditText.class);
    target.sealSendUnitEt = Utils.findRequiredViewAsType(source, R.id.seal_send_unit_et, "field 'sealSendUnitEt'", EditText.class);
    target.sealUseNumberEt = Utils.findRequiredViewAsType(source, R.id.seal_use_number_et, "field 'sealUseNumberEt'", EditText.class);
    target.baseCommentEt = Utils.findRequiredViewAsType(source, R.id.base_comment_et, "field 'baseCommentEt'", EditText.class);
    // The back header, the use-type row and the file picker button only need click handling, so
    // each gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seal_use_type_rl, "method 'onViewClicked'");
    useTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onViewClicked'");
    selectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StampAddActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.baseApplyBtn = null;
    target.baseProposerTv = null;
    target.baseApplyDepartmentTv = null;
    target.sealUseTypeTv = null;
    target.sealApplyReasonEt = null;
    target.applyAccessoryRv = null;
    target.baseApproveTitleTv = null;
    target.baseCopyTitleTv = null;
    target.baseApproveTv = null;
    target.baseCopyTv = null;
    target.applyMessageCb = null;
    target.sealFileNameEt = null;
    target.sealSendUnitEt = null;
    target.sealUseNumberEt = null;
    target.baseCommentEt = null;

    // Listeners are detached through the saved views, since the activity fields were just nulled
    // and three of the click targets never had a field.
    approveBtnView.setOnClickListener(null);
    approveBtnView = null;
    approveTvView.setOnClickListener(null);
    approveTvView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    useTypeView.setOnClickListener(null);
    useTypeView = null;
    selectFileView.setOnClickListener(null);
    selectFileView = null;
  }
}
