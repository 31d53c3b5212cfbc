/*
 * Connects MigrateActivity's annotated fields to views in its layout and routes clicks on the back
 * header, submit button, notice text and migrate switch to the activity's single onClick. The
 * constructor looks up each view, casts it to the field's type and keeps every clickable view in a
 * field of its own. unbind nulls the activity's fields, then detaches the listeners through those
 * kept references. The layout must be set before binding, and unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class MigrateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null afterwards marks the binding as released.
   */
  private MigrateActivity target;

  /**
   * Kept so unbind can remove this view's listener after the activity's own field has been nulled.
   */
  private View view7f090377;

  private View view7f0900eb;

  private View view7f090a3e;

  private View view7f0907fa;

  public MigrateActivity_ViewBinding(MigrateActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MigrateActivity_ViewBinding(final MigrateActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and method, if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f090377 = view;
    // The debouncing listener skips a repeat click that arrives before the previous one is
    // handled, then passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and get no listener.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    view7f090a3e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIsMigrate = Utils.findRequiredViewAsType(source, R.id.tvIsMigrate, "field 'tvIsMigrate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbMigrate, "field 'sbMigrate' and method 'onClick'");
    target.sbMigrate = Utils.castView(view, R.id.sbMigrate, "field 'sbMigrate'", SwitchButton.class);
    view7f0907fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MigrateActivity target = this.target;
    // A second call fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.tvNotice = null;
    target.tvIsMigrate = null;
    target.sbMigrate = null;

    // Listeners are removed through the kept views because the activity fields were nulled just
    // above.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f090a3e.setOnClickListener(null);
    view7f090a3e = null;
    view7f0907fa.setOnClickListener(null);
    view7f0907fa = null;
  }
}
