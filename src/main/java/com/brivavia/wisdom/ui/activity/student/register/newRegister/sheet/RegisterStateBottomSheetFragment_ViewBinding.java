/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout, and routes
 * clicks on five views (the term, academic, class and state rows and the ensure button) to its
 * onClick. Each listener is a DebouncingOnClickListener, which drops a click that follows too
 * closely on another, before onClick makes its own fast-click check. unbind reverses this by
 * clearing the target's fields and detaching every listener, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisterStateBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind, whose null check makes a second call throw
   * IllegalStateException.
   */
  private RegisterStateBottomSheetFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. llTerm, llClass and
   * llState have no field on the target, so these are the only references to them.
   */
  private View viewEnsure;

  private View viewAcademic;

  private View viewClass;

  private View viewState;

  private View viewTerm;

  public RegisterStateBottomSheetFragment_ViewBinding(
      final RegisterStateBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // A view that is both a field and a click source is looked up once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.llAcademic, "field 'llAcademic' and method 'onClick'");
    target.llAcademic = Utils.castView(view, R.id.llAcademic, "field 'llAcademic'", LinearLayout.class);
    viewAcademic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
    target.tvFocusLevel = Utils.findRequiredViewAsType(source, R.id.tvFocusLevel, "field 'tvFocusLevel'", TextView.class);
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
    // These rows have no field on the target, so they are looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.llTerm, "method 'onClick'");
    viewTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClass, "method 'onClick'");
    viewClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llState, "method 'onClick'");
    viewState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterStateBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated call fails at the check above
    // instead of clearing again.
    this.target = null;

    // Nulling the fields stops the fragment from referencing the views.
    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvTerm = null;
    target.tvState = null;
    target.llAcademic = null;
    target.tvAcademic = null;
    target.tvClassName = null;
    target.llFocus = null;
    target.tvFocusLevel = null;
    target.llContent = null;
    target.btnEnsure = null;

    // Each listener refers to target, so removing it cuts the link from the views back to the
    // fragment.
    viewAcademic.setOnClickListener(null);
    viewAcademic = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
    viewTerm.setOnClickListener(null);
    viewTerm = null;
    viewClass.setOnClickListener(null);
    viewClass = null;
    viewState.setOnClickListener(null);
    viewState = null;
  }
}
