/*
 * Connects ClassManagerInfoDialog's annotated view fields and its onClick handler to views found
 * under a given root, and undoes this in unbind. The constructor assigns all eight view fields and
 * gives tvContent5, btnAction1 and btnAction2 click listeners that forward to target.onClick;
 * unbind may run only once after that.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClassManagerInfoDialog_ViewBinding implements Unbinder {
  private ClassManagerInfoDialog target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View tvContent5View;

  private View btnAction1View;

  private View btnAction2View;

  public ClassManagerInfoDialog_ViewBinding(final ClassManagerInfoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvContent5, "field 'tvContent5' and method 'onClick'");
    target.tvContent5 = Utils.castView(view, R.id.tvContent5, "field 'tvContent5'", TextView.class);
    tvContent5View = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // after a previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassManagerInfoDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // into the dialog.
    tvContent5View.setOnClickListener(null);
    tvContent5View = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
