/*
 * Connects the fragment's @BindView fields and @OnClick method to views in its inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id and casts it to the
 * field's type. For each of the five clickable views, it keeps a reference and installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind may run only once: it nulls
 * the fragment's view fields and removes those listeners.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SearchAdviceBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private SearchAdviceBottomSheetFragment target;

  /**
   * Kept, like the next four fields, so unbind can detach the click listener it installed.
   */
  private View viewModelName;

  private View viewDepartment;

  private View viewAddPerson;

  private View viewStatus;

  private View viewEnsure;

  public SearchAdviceBottomSheetFragment_ViewBinding(final SearchAdviceBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is missing from the layout or the view has a
    // different type.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    // Looked up once and cast separately because the same view receives both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.llModelName, "field 'llModelName' and method 'onClick'");
    target.llModelName = Utils.castView(view, R.id.llModelName, "field 'llModelName'", LinearLayout.class);
    viewModelName = view;
    // The debouncing listener drops quick repeat taps before forwarding; onClick then switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDepartment, "field 'llDepartment' and method 'onClick'");
    target.llDepartment = Utils.castView(view, R.id.llDepartment, "field 'llDepartment'", LinearLayout.class);
    viewDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAddPerson, "field 'llAddPerson' and method 'onClick'");
    target.llAddPerson = Utils.castView(view, R.id.llAddPerson, "field 'llAddPerson'", LinearLayout.class);
    viewAddPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddPerson = Utils.findRequiredViewAsType(source, R.id.tvAddPerson, "field 'tvAddPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llStatus, "field 'llStatus' and method 'onClick'");
    target.llStatus = Utils.castView(view, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    viewStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // Bound as a field only; no click handling.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAdviceBottomSheetFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.llModelName = null;
    target.tvModelName = null;
    target.llDepartment = null;
    target.tvDepartment = null;
    target.llAddPerson = null;
    target.tvAddPerson = null;
    target.llStatus = null;
    target.tvStatus = null;
    target.llContent = null;
    target.btnEnsure = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    viewModelName.setOnClickListener(null);
    viewModelName = null;
    viewDepartment.setOnClickListener(null);
    viewDepartment = null;
    viewAddPerson.setOnClickListener(null);
    viewAddPerson = null;
    viewStatus.setOnClickListener(null);
    viewStatus = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
