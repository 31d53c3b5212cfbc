/*
 * Binds the header, search box, tab indicator and pager of RegisterAdminDoneItemFunctionActivity
 * into its fields, and sends clicks on the back header, the right header and the filter icon to
 * its onClick. unbind() clears the six view fields and removes the three listeners, and it may be
 * called only once.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RegisterAdminDoneItemFunctionActivity_ViewBinding implements Unbinder {
  private RegisterAdminDoneItemFunctionActivity target;

  private View headerBackView;

  private View headerRightView;

  private View ivFilterView;

  public RegisterAdminDoneItemFunctionActivity_ViewBinding(
      RegisterAdminDoneItemFunctionActivity target) {
    // Searches from the decor view, so setContentView must already have run and every id below
    // must be in that content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAdminDoneItemFunctionActivity_ViewBinding(
      final RegisterAdminDoneItemFunctionActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if the id is missing or has the wrong class; the quoted text names the field
    // or method in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    // The filter icon has no field on the activity, only a click handler. So the view is never
    // cast, and this object is the only place that keeps it for removing the listener.
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
    ivFilterView = view;
    // All three listeners call onClick with the clicked view, which then switches on its id. The
    // debouncing listener ignores further clicks on any debounced view until its posted re-enable
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAdminDoneItemFunctionActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.etSearch = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Listeners are detached through the stored views, because ivFilter has no activity field to
    // reach it by and the other fields were already nulled above.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
