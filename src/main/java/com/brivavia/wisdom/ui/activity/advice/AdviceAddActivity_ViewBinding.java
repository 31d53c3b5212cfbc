/*
 * Binds the add-advice screen's views to AdviceAddActivity and routes taps on four views to its
 * onClick method. The constructor looks up each view by resource id under a root view, stores nine
 * of them in the activity's fields and attaches a ButterKnife debouncing listener to four of them.
 * It keeps its own reference to every view that has a listener. unbind() must run once, after
 * binding, to null the activity fields and detach those listeners.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AdviceAddActivity_ViewBinding implements Unbinder {
  private AdviceAddActivity target;

  /**
   * Only the four clickable views are held here, so that unbind() can remove their listeners
   * later.
   */
  private View applyBtnView;

  private View headerBackView;

  private View selectFileView;

  private View modelNameView;

  /**
   * Uses the window's decor view as the lookup root, so the whole layout is searched; the activity
   * must already have called setContentView or the required lookups fail.
   */
  public AdviceAddActivity_ViewBinding(AdviceAddActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AdviceAddActivity_ViewBinding(final AdviceAddActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw IllegalStateException when the id is absent or the view
    // has the wrong type, and the quoted description names the field in that error.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    // base_approve_btn is both a field and a click source, so it is found once, then cast for the
    // field and kept for unbind().
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onClick'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    applyBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before forwarding; all four
    // listeners call the same target.onClick, which must tell the views apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
    target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'baseProposerTv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'baseApplyDepartmentTv'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    // header_back, apply_select_file_ib and rlModelName are bound for clicks only and get no
    // activity field, yet they must still exist in the layout.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    selectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlModelName, "method 'onClick'");
    modelNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AdviceAddActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.baseApplyBtn = null;
    target.tvProposerTitle = null;
    target.baseProposerTv = null;
    target.tvApplyDepartmentTitle = null;
    target.baseApplyDepartmentTv = null;
    target.tvModelName = null;
    target.etContent = null;
    target.applyAccessoryRv = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer keep the activity reachable.
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    selectFileView.setOnClickListener(null);
    selectFileView = null;
    modelNameView.setOnClickListener(null);
    modelNameView = null;
  }
}
