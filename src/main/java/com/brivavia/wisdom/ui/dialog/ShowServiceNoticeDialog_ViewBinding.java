/*
 * Wires ShowServiceNoticeDialog's annotated fields to the views in its inflated layout and sends
 * taps on its two action buttons to the dialog's onClick. The constructor looks up every view by
 * id and fails if one is missing or has the wrong type. It keeps both button views so that unbind
 * can detach their listeners. unbind clears every reference and may run only once.
 */
package com.brivavia.wisdom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ShowServiceNoticeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ShowServiceNoticeDialog target;

  private View btnAction1View;

  private View btnAction2View;

  public ShowServiceNoticeDialog_ViewBinding(final ShowServiceNoticeDialog target,
      View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is not found in
    // the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.viewLeftEmptySplit = Utils.findRequiredView(source, R.id.viewLeftEmptySplit, "field 'viewLeftEmptySplit'");
    target.viewRightEmptySplit = Utils.findRequiredView(source, R.id.viewRightEmptySplit, "field 'viewRightEmptySplit'");
    View view;
    // One lookup serves both the field and the click wiring, and the view is kept so unbind can
    // still reach it after the target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", TextView.class);
    btnAction1View = view;
    // Taps pass through ButterKnife's DebouncingOnClickListener before reaching target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", TextView.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShowServiceNoticeDialog target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.viewLeftEmptySplit = null;
    target.viewRightEmptySplit = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Detaching the listeners drops the reference these anonymous listeners hold to the dialog.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
