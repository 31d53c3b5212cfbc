/*
 * Connects PersonEditActivity's annotated fields to views in its layout and routes thirteen views'
 * clicks to the activity's single onClick. Header views, the submit button, profile text views,
 * contact and other edit fields, five switches with their labels, travel fields and header-card
 * views are stored in activity fields. Six row layouts are looked up only to attach a click
 * listener and get no activity field. Every view that has a listener is also kept in a binding
 * field, so unbind can detach it after the activity's fields are cleared. Binding must follow
 * setting the layout, and unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class PersonEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the binding has already been
   * released.
   */
  private PersonEditActivity target;

  /**
   * Each of the thirteen View fields below holds one clicked view and is kept only so unbind can
   * remove its listener.
   */
  private View view7f090377;

  private View view7f0900eb;

  private View view7f0907f5;

  private View view7f0907f6;

  private View view7f0907f7;

  private View view7f090800;

  private View view7f0907fa;

  private View view7f0907cf;

  private View view7f0907bd;

  private View view7f0907aa;

  private View view7f0907d9;

  private View view7f09079c;

  private View view7f09079d;

  public PersonEditActivity_ViewBinding(PersonEditActivity target) {
    // Searches from the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonEditActivity_ViewBinding(final PersonEditActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f090377 = view;
    // The debouncing listener skips a repeat click that arrives before the previous one is
    // handled, then forwards the clicked view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header title and right text have no handler, so each is found and cast in one call and
    // gets no listener.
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
    // The profile text views that follow are display-only: found, cast to TextView and stored,
    // with no listener.
    target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvHeadNation = Utils.findRequiredViewAsType(source, R.id.tvHeadNation, "field 'tvHeadNation'", TextView.class);
    target.tvHeadZzmm = Utils.findRequiredViewAsType(source, R.id.tvHeadZzmm, "field 'tvHeadZzmm'", TextView.class);
    target.tvStudentFrom = Utils.findRequiredViewAsType(source, R.id.tvStudentFrom, "field 'tvStudentFrom'", TextView.class);
    target.tvResidenceType = Utils.findRequiredViewAsType(source, R.id.tvResidenceType, "field 'tvResidenceType'", TextView.class);
    // Contact and address inputs are cast to EditText, so a layout view of another type fails the
    // cast at bind time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etMotherPhone = Utils.findRequiredViewAsType(source, R.id.etMotherPhone, "field 'etMotherPhone'", EditText.class);
    target.etFatherPhone = Utils.findRequiredViewAsType(source, R.id.etFatherPhone, "field 'etFatherPhone'", EditText.class);
    target.etQQNumber = Utils.findRequiredViewAsType(source, R.id.etQQNumber, "field 'etQQNumber'", EditText.class);
    target.etWxNumber = Utils.findRequiredViewAsType(source, R.id.etWxNumber, "field 'etWxNumber'", EditText.class);
    target.etHomeDetailLocation = Utils.findRequiredViewAsType(source, R.id.etHomeDetailLocation, "field 'etHomeDetailLocation'", EditText.class);
    target.tvHomeLocation = Utils.findRequiredViewAsType(source, R.id.tvHomeLocation, "field 'tvHomeLocation'", TextView.class);
    // Each switch is both an activity field and a click source, so the activity holds the view and
    // also receives its clicks through onClick.
    view = Utils.findRequiredView(source, R.id.sbArmy, "field 'sbArmy' and method 'onClick'");
    target.sbArmy = Utils.castView(view, R.id.sbArmy, "field 'sbArmy'", SwitchButton.class);
    view7f0907f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each switch is followed by its label text view, which is bound as a plain field without a
    // listener.
    target.tvIsArmy = Utils.findRequiredViewAsType(source, R.id.tvIsArmy, "field 'tvIsArmy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbCommuting, "field 'sbCommuting' and method 'onClick'");
    target.sbCommuting = Utils.castView(view, R.id.sbCommuting, "field 'sbCommuting'", SwitchButton.class);
    view7f0907f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIsCommuting = Utils.findRequiredViewAsType(source, R.id.tvIsCommuting, "field 'tvIsCommuting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbCreate, "field 'sbCreate' and method 'onClick'");
    target.sbCreate = Utils.castView(view, R.id.sbCreate, "field 'sbCreate'", SwitchButton.class);
    view7f0907f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIsCreate = Utils.findRequiredViewAsType(source, R.id.tvIsCreate, "field 'tvIsCreate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbYear, "field 'sbYear' and method 'onClick'");
    target.sbYear = Utils.castView(view, R.id.sbYear, "field 'sbYear'", SwitchButton.class);
    view7f090800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIsYear = Utils.findRequiredViewAsType(source, R.id.tvIsYear, "field 'tvIsYear'", TextView.class);
    target.etHighSchool = Utils.findRequiredViewAsType(source, R.id.etHighSchool, "field 'etHighSchool'", EditText.class);
    // Here the label is bound before its switch, unlike the other pairs; each lookup is
    // independent, so the order does not change the result.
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
    // The travel and remark fields are display or input only and get no listener.
    target.tvTravelType = Utils.findRequiredViewAsType(source, R.id.tvTravelType, "field 'tvTravelType'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tvEndStation, "field 'tvEndStation'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // rlArmyType is stored as a field but, unlike the row layouts bound further down, gets no
    // click listener.
    target.rlArmyType = Utils.findRequiredViewAsType(source, R.id.rlArmyType, "field 'rlArmyType'", RelativeLayout.class);
    target.rbSave = Utils.findRequiredViewAsType(source, R.id.rbSave, "field 'rbSave'", RadioButton.class);
    // The header-card views, including the gender ImageView, are bound as plain fields for the
    // activity to fill.
    target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'tvHeadName'", TextView.class);
    target.tvHeadType = Utils.findRequiredViewAsType(source, R.id.tvHeadType, "field 'tvHeadType'", TextView.class);
    target.tvHeadIdCard = Utils.findRequiredViewAsType(source, R.id.tvHeadIdCard, "field 'tvHeadIdCard'", TextView.class);
    target.tvHeadMajor = Utils.findRequiredViewAsType(source, R.id.tvHeadMajor, "field 'tvHeadMajor'", TextView.class);
    target.tvHeadDorm = Utils.findRequiredViewAsType(source, R.id.tvHeadDorm, "field 'tvHeadDorm'", TextView.class);
    target.ivHeadGenderImage = Utils.findRequiredViewAsType(source, R.id.ivHeadGenderImage, "field 'ivHeadGenderImage'", ImageView.class);
    // From here on, row layouts are bound only for clicks: the description names just the method,
    // and no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.rlStudentForm, "method 'onClick'");
    view7f0907cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlResidenceType, "method 'onClick'");
    view7f0907bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHomeLocation, "method 'onClick'");
    view7f0907aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTravelType, "method 'onClick'");
    view7f0907d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEndStation, "method 'onClick'");
    view7f09079c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last listener attached; the thirteen clickable views are now all held in binding fields for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'onClick'");
    view7f09079d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonEditActivity target = this.target;
    // A second unbind fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulls, so any later call reaches the check above.
    this.target = null;

    // Every activity field set in the constructor is nulled, including the display-only ones, so
    // the activity no longer references the views.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.tvIdCardNo = null;
    target.tvName = null;
    target.tvStudentNo = null;
    target.tvFrom = null;
    target.tvHeadNation = null;
    target.tvHeadZzmm = null;
    target.tvStudentFrom = null;
    target.tvResidenceType = null;
    target.etPhone = null;
    target.etMotherPhone = null;
    target.etFatherPhone = null;
    target.etQQNumber = null;
    target.etWxNumber = null;
    target.etHomeDetailLocation = null;
    target.tvHomeLocation = null;
    target.sbArmy = null;
    target.tvIsArmy = null;
    target.sbCommuting = null;
    target.tvIsCommuting = null;
    target.sbCreate = null;
    target.tvIsCreate = null;
    target.sbYear = null;
    target.tvIsYear = null;
    target.etHighSchool = null;
    target.tvIsMigrate = null;
    target.sbMigrate = null;
    target.tvTravelType = null;
    target.tvEndStation = null;
    target.tvEndTime = null;
    target.etCount = null;
    target.etRemark = null;
    target.rlArmyType = null;
    target.rbSave = null;
    target.tvHeadName = null;
    target.tvHeadType = null;
    target.tvHeadIdCard = null;
    target.tvHeadMajor = null;
    target.tvHeadDorm = null;
    target.ivHeadGenderImage = null;

    // Listeners are detached through the kept references in the order they were attached; the six
    // row layouts can be reached only this way, since they have no activity field.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f0907f5.setOnClickListener(null);
    view7f0907f5 = null;
    view7f0907f6.setOnClickListener(null);
    view7f0907f6 = null;
    view7f0907f7.setOnClickListener(null);
    view7f0907f7 = null;
    view7f090800.setOnClickListener(null);
    view7f090800 = null;
    view7f0907fa.setOnClickListener(null);
    view7f0907fa = null;
    view7f0907cf.setOnClickListener(null);
    view7f0907cf = null;
    view7f0907bd.setOnClickListener(null);
    view7f0907bd = null;
    view7f0907aa.setOnClickListener(null);
    view7f0907aa = null;
    view7f0907d9.setOnClickListener(null);
    view7f0907d9 = null;
    view7f09079c.setOnClickListener(null);
    view7f09079c = null;
    view7f09079d.setOnClickListener(null);
    view7f09079d = null;
  }
}
