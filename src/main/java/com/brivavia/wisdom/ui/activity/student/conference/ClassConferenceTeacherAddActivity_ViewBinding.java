/*
 * Finds the teacher add screen's form views by id, stores them in the activity's fields, and sends
 * clicks from seven views to the activity's single onClick, which tells them apart by view id. The
 * back header and the approve button are both fields and click targets. The meeting type, date,
 * class name, file picker and add image views are looked up only to attach a listener. unbind
 * nulls every field, detaches all seven listeners and throws if it is called twice.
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

public class ClassConferenceTeacherAddActivity_ViewBinding implements Unbinder {
  private ClassConferenceTeacherAddActivity target;

  /**
   * One reference per clickable view, used only by unbind to clear its listener.
   */
  private View viewHeaderBack;

  private View viewMeetingType;

  private View viewApproveBtn;

  private View viewDate;

  private View viewSelectFile;

  private View viewAddImage;

  private View viewClassName;

  public ClassConferenceTeacherAddActivity_ViewBinding(ClassConferenceTeacherAddActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClassConferenceTeacherAddActivity_ViewBinding(final ClassConferenceTeacherAddActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // header_right is bound without a click handler, so this binding routes no taps from it to
    // onClick.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvConferenceType = Utils.findRequiredViewAsType(source, R.id.tvConferenceType, "field 'tvConferenceType'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", EditText.class);
    // Two separate lists are bound to different ids: recyclerView and applyAccessoryRv.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    // The approve button is both a field and a click target, and onClick picks it out by its id.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    viewApproveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A click-only view: it gets no field, so the error text for a missing id names only the
    // method.
    view = Utils.findRequiredView(source, R.id.rlMeetingType, "method 'onClick'");
    viewMeetingType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDate, "method 'onClick'");
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    viewSelectFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibAddImage, "method 'onClick'");
    viewAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClassName, "method 'onClick'");
    viewClassName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClassConferenceTeacherAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails the check above.
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvClassName = null;
    target.tvConferenceType = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvDate = null;
    target.etLocation = null;
    target.recyclerView = null;
    target.applyAccessoryRv = null;
    target.btnApprove = null;

    // Each of the seven views loses its listener before its reference is dropped, so the callbacks
    // that capture the activity are detached.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewApproveBtn.setOnClickListener(null);
    viewApproveBtn = null;
    viewMeetingType.setOnClickListener(null);
    viewMeetingType = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewSelectFile.setOnClickListener(null);
    viewSelectFile = null;
    viewAddImage.setOnClickListener(null);
    viewAddImage = null;
    viewClassName.setOnClickListener(null);
    viewClassName = null;
  }
}
