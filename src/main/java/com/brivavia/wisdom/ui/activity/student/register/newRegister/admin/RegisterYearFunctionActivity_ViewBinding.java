/*
 * Binds the header, search box, tab indicator and pager of RegisterYearFunctionActivity to its
 * fields. Clicks on the back button, the right header button and the filter icon all go to the
 * activity's onClick. The constructor fills the fields; unbind, which may run only once, nulls
 * them and removes the three click listeners held in the ClickView fields.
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

public class RegisterYearFunctionActivity_ViewBinding implements Unbinder {
  private RegisterYearFunctionActivity target;

  private View headerBackClickView;

  private View headerRightClickView;

  private View ivFilterClickView;

  /**
   * For an activity, the search root is the window's decor view, which holds the content set by
   * setContentView, so this must run after setContentView.
   */
  public RegisterYearFunctionActivity_ViewBinding(RegisterYearFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterYearFunctionActivity_ViewBinding(RegisterYearFunctionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    // ivFilter has a click handler but no field, so it is looked up as a plain View and never
    // cast.
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
    ivFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterYearFunctionActivity target = this.target;
    // A second unbind fails here, before the click views that were already nulled would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.etSearch = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them
    // once it is unbound.
    headerBackClickView.setOnClickListener(null);
    headerBackClickView = null;
    headerRightClickView.setOnClickListener(null);
    headerRightClickView = null;
    ivFilterClickView.setOnClickListener(null);
    ivFilterClickView = null;
  }
}
