/*
 * Connects the views of a RegisteredDetailActivity layout to the activity's fields and click
 * handling, then undoes those links on request. The constructor looks up each view by resource id
 * under a root view, casts it to the field's type and stores it on the activity. Six of those
 * views also get a debouncing click listener, and every listener forwards to the activity's single
 * onClickView method. unbind() nulls every view field on the activity, detaches the six listeners
 * and drops its own references. It may run only once per binding: a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisteredDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which sets it to null; that null is the marker unbind() checks to reject
   * a second call.
   */
  private RegisteredDetailActivity target;

  /**
   * The six clickable views are kept here as well as on the activity, so unbind() can detach their
   * listeners. llContact and llManagerContact exist only here because the activity has no field
   * for them.
   */
  private View headerBackView;

  private View llNoRegisterReasonView;

  private View btnAction1View;

  private View btnAction2View;

  private View llContactView;

  private View llManagerContactView;

  /**
   * Searches the whole window from its decor view, so the layout must already be set on the
   * activity, or every required lookup below fails.
   */
  public RegisteredDetailActivity_ViewBinding(RegisteredDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call fails with an exception if the id is
   * absent under source or the view is not of the requested class. The quoted description names
   * the field and method and goes into that exception's message. The first missing view stops
   * binding, leaving later fields unset.
   */
  public RegisteredDetailActivity_ViewBinding(final RegisteredDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same lookup result is
    // cast into the field and stored for unbind().
    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on a header or
    // action button reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method with the clicked view, so onClickView must tell
        // the sources apart, for example by v.getId(). A new clickable id needs a matching branch
        // there.
        target.onClickView(v);
      }
    });
    // From here to the next click binding, the views are only looked up and assigned, with no
    // listener, so they need no cleanup beyond nulling the field.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvSchoolingLength = Utils.findRequiredViewAsType(source, R.id.tvSchoolingLength, "field 'tvSchoolingLength'", TextView.class);
    target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
    target.tvManagerNumber = Utils.findRequiredViewAsType(source, R.id.tvManagerNumber, "field 'tvManagerNumber'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvRegisterType = Utils.findRequiredViewAsType(source, R.id.tvRegisterType, "field 'tvRegisterType'", TextView.class);
    target.tvRegisterState = Utils.findRequiredViewAsType(source, R.id.tvRegisterState, "field 'tvRegisterState'", TextView.class);
    target.tvRegisterPay = Utils.findRequiredViewAsType(source, R.id.tvRegisterPay, "field 'tvRegisterPay'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.llReason, "field 'llReason'", LinearLayout.class);
    target.tvRegisterReason = Utils.findRequiredViewAsType(source, R.id.tvRegisterReason, "field 'tvRegisterReason'", TextView.class);
    target.llReasonFileList = Utils.findRequiredViewAsType(source, R.id.llReasonFileList, "field 'llReasonFileList'", LinearLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.llReasonDetail = Utils.findRequiredViewAsType(source, R.id.llReasonDetail, "field 'llReasonDetail'", LinearLayout.class);
    target.tvRegisterTypeReasonDetail = Utils.findRequiredViewAsType(source, R.id.tvRegisterTypeReasonDetail, "field 'tvRegisterTypeReasonDetail'", TextView.class);
    target.llApplyTime = Utils.findRequiredViewAsType(source, R.id.llApplyTime, "field 'llApplyTime'", LinearLayout.class);
    target.tvApplyTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyTimeTitle, "field 'tvApplyTimeTitle'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.llReturnSchool = Utils.findRequiredViewAsType(source, R.id.llReturnSchool, "field 'llReturnSchool'", LinearLayout.class);
    target.tvReturnSchool = Utils.findRequiredViewAsType(source, R.id.tvReturnSchool, "field 'tvReturnSchool'", TextView.class);
    target.llApproveContent = Utils.findRequiredViewAsType(source, R.id.llApproveContent, "field 'llApproveContent'", LinearLayout.class);
    target.tvApproveUser = Utils.findRequiredViewAsType(source, R.id.tvApproveUser, "field 'tvApproveUser'", TextView.class);
    target.tvApproveResult = Utils.findRequiredViewAsType(source, R.id.tvApproveResult, "field 'tvApproveResult'", TextView.class);
    target.tvApproveTime = Utils.findRequiredViewAsType(source, R.id.tvApproveTime, "field 'tvApproveTime'", TextView.class);
    target.llEnsureContent = Utils.findRequiredViewAsType(source, R.id.llEnsureContent, "field 'llEnsureContent'", LinearLayout.class);
    target.tvEnsureUser = Utils.findRequiredViewAsType(source, R.id.tvEnsureUser, "field 'tvEnsureUser'", TextView.class);
    target.tvEnsureResult = Utils.findRequiredViewAsType(source, R.id.tvEnsureResult, "field 'tvEnsureResult'", TextView.class);
    target.tvEnsureTime = Utils.findRequiredViewAsType(source, R.id.tvEnsureTime, "field 'tvEnsureTime'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.recyclerViewProgressList = Utils.findRequiredViewAsType(source, R.id.recyclerViewProgressList, "field 'recyclerViewProgressList'", RecyclerView.class);
    // This layout is both assigned to a field and made clickable. The activity can show or hide it
    // and still receive its taps through onClickView.
    view = Utils.findRequiredView(source, R.id.llNoRegisterReason, "field 'llNoRegisterReason' and method 'onClickView'");
    target.llNoRegisterReason = Utils.castView(view, R.id.llNoRegisterReason, "field 'llNoRegisterReason'", LinearLayout.class);
    llNoRegisterReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvNoRegisterReason = Utils.findRequiredViewAsType(source, R.id.tvNoRegisterReason, "field 'tvNoRegisterReason'", TextView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // The two bottom buttons share onClickView with the rest, so their meaning is decided by the
    // id check in the activity, not here.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The resource id detail_status_iv differs from the field name ivDetailStatus. Renaming either
    // one means keeping this mapping in step.
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
    // Bound only for its click. The activity has no field for this view, so it is reachable only
    // through the View passed to onClickView.
    view = Utils.findRequiredView(source, R.id.llContact, "method 'onClickView'");
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Like llContact, this view is bound for clicks only, and its reference is kept solely so
    // unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.llManagerContact, "method 'onClickView'");
    llManagerContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Reverses the constructor's work: view fields on the activity, then listeners on the clickable
   * views.
   */
  @Override
  public void unbind() {
    RegisteredDetailActivity target = this.target;
    // A second call throws IllegalStateException, so the owner must call unbind() exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a repeated call still hits the
    // guard above.
    this.target = null;

    // After these assignments any activity code that touches a view field will get a
    // NullPointerException. Callbacks that can arrive after unbind() must check for null first.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvContact = null;
    target.tvIdCardNo = null;
    target.tvStudentNo = null;
    target.tvDepartment = null;
    target.tvClassName = null;
    target.tvSchoolingLength = null;
    target.tvCounsellor = null;
    target.tvManagerNumber = null;
    target.tvTerm = null;
    target.tvRegisterType = null;
    target.tvRegisterState = null;
    target.tvRegisterPay = null;
    target.llReason = null;
    target.tvRegisterReason = null;
    target.llReasonFileList = null;
    target.recyclerViewFileList = null;
    target.llReasonDetail = null;
    target.tvRegisterTypeReasonDetail = null;
    target.llApplyTime = null;
    target.tvApplyTimeTitle = null;
    target.tvApplyTime = null;
    target.llReturnSchool = null;
    target.tvReturnSchool = null;
    target.llApproveContent = null;
    target.tvApproveUser = null;
    target.tvApproveResult = null;
    target.tvApproveTime = null;
    target.llEnsureContent = null;
    target.tvEnsureUser = null;
    target.tvEnsureResult = null;
    target.tvEnsureTime = null;
    target.llProgress = null;
    target.recyclerViewProgressList = null;
    target.llNoRegisterReason = null;
    target.tvNoRegisterReason = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.ivDetailStatus = null;

    // Each listener is an anonymous class holding the activity. Removing it stops a view that
    // outlives the binding from keeping the activity reachable or calling onClickView after
    // unbind().
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    llNoRegisterReasonView.setOnClickListener(null);
    llNoRegisterReasonView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    llManagerContactView.setOnClickListener(null);
    llManagerContactView = null;
  }
}
