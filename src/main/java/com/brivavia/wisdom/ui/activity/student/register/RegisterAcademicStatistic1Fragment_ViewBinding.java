/*
 * Wires the views of RegisterAcademicStatistic1Fragment's layout into that fragment's fields.
 * Clicks on four of these views go to the fragment's single onClick(View) handler. The constructor
 * looks up each view by id, casts it and attaches the listeners. unbind() reverses this: it clears
 * the fragment's fields and detaches the listeners. The binding needs an already inflated source
 * view and can be unbound only once.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class RegisterAcademicStatistic1Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind() sets it to null, and that is how a second
   * unbind call is detected.
   */
  private RegisterAcademicStatistic1Fragment target;

  /**
   * The clickable views are kept here as well as in the fragment's fields. This lets unbind()
   * remove their listeners after it has already nulled the fragment's fields.
   */
  private View fabSwitchScreenView;

  private View cvFirstContentView;

  private View rlAcademicSelectView;

  private View llGradeSelectView;

  public RegisterAcademicStatistic1Fragment_ViewBinding(
      final RegisterAcademicStatistic1Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names the field and method when the id is missing
    // from source. A layout without any of these views therefore fails when the binding is
    // created, not later with a null.
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    fabSwitchScreenView = view;
    // All four clickable views forward to the same target.onClick, so the handler has to tell them
    // apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler are found and cast in a single step.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvFirstContent, "field 'cvFirstContent' and method 'onClick'");
    target.cvFirstContent = Utils.castView(view, R.id.cvFirstContent, "field 'cvFirstContent'", CardView.class);
    cvFirstContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondTitle, "field 'tvSecondTitle'", TextView.class);
    target.cvSecondContent = Utils.findRequiredViewAsType(source, R.id.cvSecondContent, "field 'cvSecondContent'", CardView.class);
    target.tvThirdTitle = Utils.findRequiredViewAsType(source, R.id.tvThirdTitle, "field 'tvThirdTitle'", TextView.class);
    target.cvThirdContent = Utils.findRequiredViewAsType(source, R.id.cvThirdContent, "field 'cvThirdContent'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
    target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
    rlAcademicSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGradeSelect, "field 'llGradeSelect' and method 'onClick'");
    target.llGradeSelect = Utils.castView(view, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
    llGradeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterAcademicStatistic1Fragment target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSwitchScreen = null;
    target.tvGrade = null;
    target.tvTitle = null;
    target.cvFirstContent = null;
    target.tvSecondTitle = null;
    target.cvSecondContent = null;
    target.tvThirdTitle = null;
    target.cvThirdContent = null;
    target.rlAcademicSelect = null;
    target.llGradeSelect = null;
    target.tvAcademic = null;

    // Clearing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer lead back to it.
    fabSwitchScreenView.setOnClickListener(null);
    fabSwitchScreenView = null;
    cvFirstContentView.setOnClickListener(null);
    cvFirstContentView = null;
    rlAcademicSelectView.setOnClickListener(null);
    rlAcademicSelectView = null;
    llGradeSelectView.setOnClickListener(null);
    llGradeSelectView = null;
  }
}
