/*
 * Connects the edit activity's view fields to views in its layout and sends clicks on six views to
 * the activity's single onClick method. Both constructors do all the binding at once, so the
 * layout must already be set: each lookup throws if its id is missing or its view has the wrong
 * type. Views that take clicks are also kept here, so unbind can later detach their listeners.
 * unbind nulls every field it set and throws if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

@SuppressWarnings("all")
public class ClassConferenceEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null value means the bindings are already
   * cleared.
   */
  private ClassConferenceEditActivity target;

  /**
   * Held only so unbind can remove this view's click listener after the activity's own field is
   * nulled.
   */
  private View headerBackView;

  private View btnApproveView;

  private View rlDateView;

  /**
   * The date row, file picker, add-image and meeting-type views have no field on the activity, so
   * these fields are the only references to them here.
   */
  private View applySelectFileView;

  private View addImageView;

  private View meetingTypeView;

  public ClassConferenceEditActivity_ViewBinding(ClassConferenceEditActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content view set
    // by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ClassConferenceEditActivity_ViewBinding(final ClassConferenceEditActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    // castView checks the type of a view already found, so a header_back that is not a TextView
    // fails here rather than at first use.
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // Every listener calls the same onClick with the clicked view, so the activity must tell the
    // six views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
    target.base_proposer_tv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'base_proposer_tv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.base_apply_department_tv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'base_apply_department_tv'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", EditText.class);
    target.tvConferenceType = Utils.findRequiredViewAsType(source, R.id.tvConferenceType, "field 'tvConferenceType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound for its click only; nothing is stored on the activity for this row.
    view = Utils.findRequiredView(source, R.id.rlDate, "method 'onClick'");
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    applySelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibAddImage, "method 'onClick'");
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMeetingType, "method 'onClick'");
    meetingTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassConferenceEditActivity target = this.target;
    // A second unbind, or an unbind after a failed constructor, ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means that a repeated call throws instead of
    // running the clears again.
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvProposerTitle = null;
    target.base_proposer_tv = null;
    target.tvApplyDepartmentTitle = null;
    target.base_apply_department_tv = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvDate = null;
    target.etLocation = null;
    target.tvConferenceType = null;
    target.recyclerView = null;
    target.applyAccessoryRv = null;
    target.btnApprove = null;

    // Each listener holds the activity through its captured target, so removing the listeners
    // stops these views from keeping the activity reachable.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
    applySelectFileView.setOnClickListener(null);
    applySelectFileView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    meetingTypeView.setOnClickListener(null);
    meetingTypeView = null;
  }
}
