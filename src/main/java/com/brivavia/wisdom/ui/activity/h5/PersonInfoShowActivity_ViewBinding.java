/*
 * Connects the activity's annotated fields and click handler to the views of its layout, and
 * undoes that link on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root. Each lookup is required, so a missing id or wrong
 * view class stops binding with an exception that names the field. Four clickable views get a
 * debouncing listener that forwards to the activity's onClick, which then switches on the view id.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class PersonInfoShowActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private PersonInfoShowActivity target;

  private View headerBackView;

  private View headerRightView;

  /**
   * The login button and avatar container have no field on the activity, so these references are
   * the only way unbind can reach them to remove their listeners.
   */
  private View loginBtnView;

  private View clHeadPortraitView;

  public PersonInfoShowActivity_ViewBinding(PersonInfoShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoShowActivity_ViewBinding(final PersonInfoShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before it re-enables itself,
    // and it passes the tapped view so onClick can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivPersonInfo = Utils.findRequiredViewAsType(source, R.id.ivPersonInfo, "field 'ivPersonInfo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.llDepartment, "field 'llDepartment'", LinearLayout.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.llStudentAcademic = Utils.findRequiredViewAsType(source, R.id.llStudentAcademic, "field 'llStudentAcademic'", LinearLayout.class);
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
    target.llTeacherNo = Utils.findRequiredViewAsType(source, R.id.llTeacherNo, "field 'llTeacherNo'", LinearLayout.class);
    target.tvTeacherNo = Utils.findRequiredViewAsType(source, R.id.tvTeacherNo, "field 'tvTeacherNo'", TextView.class);
    target.llStudentNo = Utils.findRequiredViewAsType(source, R.id.llStudentNo, "field 'llStudentNo'", LinearLayout.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clHeadPortrait, "method 'onClick'");
    clHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoShowActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the views once the binding is released.
    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.ivPersonInfo = null;
    target.tvName = null;
    target.tvGender = null;
    target.llDepartment = null;
    target.tvDepartment = null;
    target.llStudentAcademic = null;
    target.tvAcademic = null;
    target.tvClass = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvMail = null;
    target.llTeacherNo = null;
    target.tvTeacherNo = null;
    target.llStudentNo = null;
    target.tvStudentNo = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the activity through the forwarding listeners.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    clHeadPortraitView.setOnClickListener(null);
    clHeadPortraitView = null;
  }
}
