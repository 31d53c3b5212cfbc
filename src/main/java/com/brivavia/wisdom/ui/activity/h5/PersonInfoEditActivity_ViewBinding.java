/*
 * Connects PersonInfoEditActivity's annotated fields to the views in its layout, and sends clicks
 * on header_back, header_right and login_btn to target.onClick through debounced listeners. The
 * one-argument constructor uses the window's decor view as the root for every lookup. The three
 * clicked views are kept so that unbind can remove their listeners. unbind nulls the activity's
 * fields and may run only once.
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

public class PersonInfoEditActivity_ViewBinding implements Unbinder {
  private PersonInfoEditActivity target;

  private View view7f0903ab;

  private View view7f0903ad;

  private View view7f0906fc;

  /**
   * The activity must have set its content view before this runs. Otherwise the required lookups
   * under the decor view throw.
   */
  public PersonInfoEditActivity_ViewBinding(PersonInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when its id is missing or the view has the
   * wrong type, with the quoted text naming the field.
   */
  public PersonInfoEditActivity_ViewBinding(final PersonInfoEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    // The reference is kept only so unbind can detach this listener later.
    view7f0903ab = view;
    // Debounced clicks reach the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // header_title is display-only, so it gets a field and no listener.
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    // etUserName and etMail are cast to TextView to match the activity's field types.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", TextView.class);
    target.llTeacherNo = Utils.findRequiredViewAsType(source, R.id.llTeacherNo, "field 'llTeacherNo'", LinearLayout.class);
    target.tvTeacherNo = Utils.findRequiredViewAsType(source, R.id.tvTeacherNo, "field 'tvTeacherNo'", TextView.class);
    target.llStudentNo = Utils.findRequiredViewAsType(source, R.id.llStudentNo, "field 'llStudentNo'", LinearLayout.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    // login_btn has no field in the activity. Only its click handler is bound, so view7f0906fc is
    // the sole reference to it.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    view7f0906fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoEditActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so later unbind calls fail at the check above.
    this.target = null;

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
    target.etUserName = null;
    target.tvPhone = null;
    target.etMail = null;
    target.llTeacherNo = null;
    target.tvTeacherNo = null;
    target.llStudentNo = null;
    target.tvStudentNo = null;

    // Detaching the listeners drops the anonymous listeners that capture the activity, so these
    // views stop keeping it reachable.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f0906fc.setOnClickListener(null);
    view7f0906fc = null;
  }
}
