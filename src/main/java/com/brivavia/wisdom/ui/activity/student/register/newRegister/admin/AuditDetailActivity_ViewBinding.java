/*
 * Binds the audit detail screen's views into the fields of an AuditDetailActivity and connects
 * three clickable views to the activity. The constructor looks up each id under a root view, casts
 * it to the field's type and stores it on the target. The back header and the two action buttons
 * are also kept here, so their click listeners can be removed later. unbind() undoes all of this
 * once: it clears every bound field on the activity and detaches those three listeners, and a
 * second call throws.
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

public class AuditDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets this to null, and that is how a
   * repeated unbind is detected.
   */
  private AuditDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener attached below; the activity's own
   * headerBack field is cleared separately.
   */
  private View headerBackView;

  private View btnAction1View;

  private View btnAction2View;

  /**
   * Searches from the window's decor view, so every id below must exist somewhere in the
   * activity's content, and the content view must already be set when this runs.
   */
  public AuditDetailActivity_ViewBinding(AuditDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's required-view helpers, which throw if the id is not
   * found under source or the view is not of the requested class. The quoted text names the field
   * in that error. Lookups run in the order written, so the first missing id stops binding and
   * leaves every later field unset.
   */
  public AuditDetailActivity_ViewBinding(final AuditDetailActivity target, View source) {
    this.target = target;

    View view;
    // headerBack is both a field and a click target, so the view is first fetched untyped, then
    // cast, then given a listener.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // re-enable it posts to the main thread has run. This keeps a fast double tap from calling
    // onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same onClickView and pass the clicked view, so the
        // activity has to tell them apart from that argument.
        target.onClickView(v);
      }
    });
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
    // Fields such as llReason are bound as LinearLayout. If that view's class changes in the
    // layout, this call throws instead of binding a view of the wrong type.
    target.llReason = Utils.findRequiredViewAsType(source, R.id.llReason, "field 'llReason'", LinearLayout.class);
    target.tvRegisterReason = Utils.findRequiredViewAsType(source, R.id.tvRegisterReason, "field 'tvRegisterReason'", TextView.class);
    target.llReasonFileList = Utils.findRequiredViewAsType(source, R.id.llReasonFileList, "field 'llReasonFileList'", LinearLayout.class);
    // Only the RecyclerView reference is bound here; no adapter or layout manager is set on it.
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.llReasonDetail = Utils.findRequiredViewAsType(source, R.id.llReasonDetail, "field 'llReasonDetail'", LinearLayout.class);
    target.tvRegisterTypeReasonDetail = Utils.findRequiredViewAsType(source, R.id.tvRegisterTypeReasonDetail, "field 'tvRegisterTypeReasonDetail'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.llReturnSchool = Utils.findRequiredViewAsType(source, R.id.llReturnSchool, "field 'llReturnSchool'", LinearLayout.class);
    target.tvReturnSchool = Utils.findRequiredViewAsType(source, R.id.tvReturnSchool, "field 'tvReturnSchool'", TextView.class);
    target.llApproveContent = Utils.findRequiredViewAsType(source, R.id.llApproveContent, "field 'llApproveContent'", LinearLayout.class);
    target.tvApproveUser = Utils.findRequiredViewAsType(source, R.id.tvApproveUser, "field 'tvApproveUser'", TextView.class);
    target.tvApproveResult = Utils.findRequiredViewAsType(source, R.id.tvApproveResult, "field 'tvApproveResult'", TextView.class);
    target.llApproveDetailResult = Utils.findRequiredViewAsType(source, R.id.llApproveDetailResult, "field 'llApproveDetailResult'", LinearLayout.class);
    target.tvApproveDetailResult = Utils.findRequiredViewAsType(source, R.id.tvApproveDetailResult, "field 'tvApproveDetailResult'", TextView.class);
    target.tvApproveTime = Utils.findRequiredViewAsType(source, R.id.tvApproveTime, "field 'tvApproveTime'", TextView.class);
    target.llEnsureContent = Utils.findRequiredViewAsType(source, R.id.llEnsureContent, "field 'llEnsureContent'", LinearLayout.class);
    target.tvEnsureUser = Utils.findRequiredViewAsType(source, R.id.tvEnsureUser, "field 'tvEnsureUser'", TextView.class);
    target.tvEnsureResult = Utils.findRequiredViewAsType(source, R.id.tvEnsureResult, "field 'tvEnsureResult'", TextView.class);
    target.llEnsureDetailResult = Utils.findRequiredViewAsType(source, R.id.llEnsureDetailResult, "field 'llEnsureDetailResult'", LinearLayout.class);
    target.tvEnsureDetailResult = Utils.findRequiredViewAsType(source, R.id.tvEnsureDetailResult, "field 'tvEnsureDetailResult'", TextView.class);
    target.tvEnsureTime = Utils.findRequiredViewAsType(source, R.id.tvEnsureTime, "field 'tvEnsureTime'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.recyclerViewProgressList = Utils.findRequiredViewAsType(source, R.id.recyclerViewProgressList, "field 'recyclerViewProgressList'", RecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // Follows the same three steps as headerBack: an untyped lookup, a cast to Button and a
    // listener. The view is kept for unbind().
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
    // The field name differs from its id detail_status_iv, so renaming either one means changing
    // this call.
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before the member is cleared, so the rest of the method can
    // still reach the activity.
    AuditDetailActivity target = this.target;
    // A second unbind() fails here, because the first call has already set the member to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any code that reads these
    // fields after unbind() gets null.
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
    target.tvApplyTime = null;
    target.llReturnSchool = null;
    target.tvReturnSchool = null;
    target.llApproveContent = null;
    target.tvApproveUser = null;
    target.tvApproveResult = null;
    target.llApproveDetailResult = null;
    target.tvApproveDetailResult = null;
    target.tvApproveTime = null;
    target.llEnsureContent = null;
    target.tvEnsureUser = null;
    target.tvEnsureResult = null;
    target.llEnsureDetailResult = null;
    target.tvEnsureDetailResult = null;
    target.tvEnsureTime = null;
    target.llProgress = null;
    target.recyclerViewProgressList = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.ivDetailStatus = null;

    // Listeners are removed through the views stored in this object, because the activity fields
    // were nulled above. Removing them ends each view's reference back to the activity through the
    // anonymous listener.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
