/*
 * Connects ClassConferenceAddActivity to its form layout: the single-argument constructor passes
 * the window's decor view to the main constructor. That constructor fills 15 view fields of the
 * activity and sends clicks from 7 views to its single onClick. Two click targets, back and
 * approve, are also fields; the other 5 are found only to get listeners and are held here so that
 * unbind can detach them. unbind clears every field and listener and may run only once.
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

public class ClassConferenceAddActivity_ViewBinding implements Unbinder {
  private ClassConferenceAddActivity target;

  private View viewHeaderBack;

  private View viewBaseApproveBtn;

  private View viewRlMeetingType;

  private View viewRlDate;

  private View viewApplySelectFileIb;

  private View viewIbAddImage;

  private View viewRlClassName;

  public ClassConferenceAddActivity_ViewBinding(ClassConferenceAddActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClassConferenceAddActivity_ViewBinding(final ClassConferenceAddActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id, or a view of the wrong class, throws while
    // binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // All 7 listeners are debouncing wrappers around the same target.onClick, so that method must
    // tell the taps apart by view id, and fast repeat taps are merged into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
    target.base_proposer_tv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'base_proposer_tv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.base_apply_department_tv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'base_apply_department_tv'", TextView.class);
    target.tvConferenceType = Utils.findRequiredViewAsType(source, R.id.tvConferenceType, "field 'tvConferenceType'", TextView.class);
    // etTitle, etContent and etLocation are cast to EditText, so the layout must use EditText or a
    // subclass for these ids.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", EditText.class);
    // recyclerView and applyAccessoryRv are two separate lists; swapping their ids would bind each
    // to the other's field with no error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    // The approve button is both a field and a click target, so the same view is stored in
    // btnApprove and in viewBaseApproveBtn.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    viewBaseApproveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlMeetingType, rlDate, apply_select_file_ib, ibAddImage and rlClassName have no fields; the
    // activity sees them only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.rlMeetingType, "method 'onClick'");
    viewRlMeetingType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDate, "method 'onClick'");
    viewRlDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    viewApplySelectFileIb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibAddImage, "method 'onClick'");
    viewIbAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClassName, "method 'onClick'");
    viewRlClassName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassConferenceAddActivity target = this.target;
    // The check throws on a repeated unbind before touching anything, because the nulled views
    // below would otherwise throw anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that runs after unbind, such
    // as late network callbacks, must not touch them.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvProposerTitle = null;
    target.base_proposer_tv = null;
    target.tvApplyDepartmentTitle = null;
    target.base_apply_department_tv = null;
    target.tvConferenceType = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvDate = null;
    target.etLocation = null;
    target.recyclerView = null;
    target.applyAccessoryRv = null;
    target.btnApprove = null;

    // Each listener is removed before its reference is dropped, so the views stop holding onto the
    // activity through the anonymous listeners.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewBaseApproveBtn.setOnClickListener(null);
    viewBaseApproveBtn = null;
    viewRlMeetingType.setOnClickListener(null);
    viewRlMeetingType = null;
    viewRlDate.setOnClickListener(null);
    viewRlDate = null;
    viewApplySelectFileIb.setOnClickListener(null);
    viewApplySelectFileIb = null;
    viewIbAddImage.setOnClickListener(null);
    viewIbAddImage = null;
    viewRlClassName.setOnClickListener(null);
    viewRlClassName = null;
  }
}
