/*
 * Binds the ModifyMajorAddActivity layout to the activity's view fields and sends clicks from
 * seven views to the activity's single onClick method. The constructor looks up each view by id
 * under a root view. Views that also take clicks are kept in private fields so that unbind can
 * detach their listeners later. unbind then clears every field it set on the activity. It can run
 * only once, because the target is nulled on the first call.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.modify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ModifyMajorAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings were already cleared,
   * and unbind checks for that.
   */
  private ModifyMajorAddActivity target;

  /**
   * This field and the six View fields after it exist only so unbind can reach the clickable views
   * again and remove their listeners.
   */
  private View headerBackView;

  private View btnApproveView;

  private View rlMinzuView;

  private View rlZZmmView;

  private View rlBirthdayView;

  private View rlEnterTimeView;

  private View applySelectFileView;

  public ModifyMajorAddActivity_ViewBinding(ModifyMajorAddActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the activity has
    // set its content view. Otherwise the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMajorAddActivity_ViewBinding(final ModifyMajorAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    // castView checks that the found view is a TextView before it is stored, and fails with the
    // same kind of descriptive error if it is not.
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // The debouncing listener swallows repeated taps that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once. Every clickable view forwards to the same
    // target.onClick, which must tell the views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that only need a
    // field and no click handler.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvHeadMajor = Utils.findRequiredViewAsType(source, R.id.tvHeadMajor, "field 'tvHeadMajor'", TextView.class);
    target.tvHeadClass = Utils.findRequiredViewAsType(source, R.id.tvHeadClass, "field 'tvHeadClass'", TextView.class);
    target.etExamNo = Utils.findRequiredViewAsType(source, R.id.etExamNo, "field 'etExamNo'", EditText.class);
    target.etStudentNo = Utils.findRequiredViewAsType(source, R.id.etStudentNo, "field 'etStudentNo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rlMinzu, "field 'rlMinzu' and method 'onClick'");
    target.rlMinzu = Utils.castView(view, R.id.rlMinzu, "field 'rlMinzu'", RelativeLayout.class);
    rlMinzuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMinzu = Utils.findRequiredViewAsType(source, R.id.tvMinzu, "field 'tvMinzu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlZZmm, "field 'rlZZmm' and method 'onClick'");
    target.rlZZmm = Utils.castView(view, R.id.rlZZmm, "field 'rlZZmm'", RelativeLayout.class);
    rlZZmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvZZmm = Utils.findRequiredViewAsType(source, R.id.tvZZmm, "field 'tvZZmm'", TextView.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.etIdCardNo, "field 'etIdCardNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBirthday, "field 'rlBirthday' and method 'onClick'");
    target.rlBirthday = Utils.castView(view, R.id.rlBirthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlEnterTime, "field 'rlEnterTime' and method 'onClick'");
    target.rlEnterTime = Utils.castView(view, R.id.rlEnterTime, "field 'rlEnterTime'", RelativeLayout.class);
    rlEnterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvEnterTime = Utils.findRequiredViewAsType(source, R.id.tvEnterTime, "field 'tvEnterTime'", TextView.class);
    target.etGrade = Utils.findRequiredViewAsType(source, R.id.etGrade, "field 'etGrade'", EditText.class);
    target.etSchoolingLength = Utils.findRequiredViewAsType(source, R.id.etSchoolingLength, "field 'etSchoolingLength'", EditText.class);
    target.etStudentType = Utils.findRequiredViewAsType(source, R.id.etStudentType, "field 'etStudentType'", EditText.class);
    target.etStudentFrom = Utils.findRequiredViewAsType(source, R.id.etStudentFrom, "field 'etStudentFrom'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", TextView.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    // This view is looked up only for its click handler. No activity field receives it, so unbind
    // only detaches its listener.
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    applySelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below still
    // reaches the activity.
    ModifyMajorAddActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the view hierarchy is
    // not kept through the activity after unbind.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.tvHeadMajor = null;
    target.tvHeadClass = null;
    target.etExamNo = null;
    target.etStudentNo = null;
    target.etName = null;
    target.rbFemale = null;
    target.rbMale = null;
    target.rlMinzu = null;
    target.tvMinzu = null;
    target.rlZZmm = null;
    target.tvZZmm = null;
    target.etIdCardNo = null;
    target.rlBirthday = null;
    target.tvBirthday = null;
    target.rlEnterTime = null;
    target.tvEnterTime = null;
    target.etGrade = null;
    target.etSchoolingLength = null;
    target.etStudentType = null;
    target.etStudentFrom = null;
    target.etRemark = null;
    target.applyAccessoryRv = null;

    // The anonymous listeners capture the activity, so they are removed from each view before the
    // held view references are dropped.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    rlMinzuView.setOnClickListener(null);
    rlMinzuView = null;
    rlZZmmView.setOnClickListener(null);
    rlZZmmView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlEnterTimeView.setOnClickListener(null);
    rlEnterTimeView = null;
    applySelectFileView.setOnClickListener(null);
    applySelectFileView = null;
  }
}
