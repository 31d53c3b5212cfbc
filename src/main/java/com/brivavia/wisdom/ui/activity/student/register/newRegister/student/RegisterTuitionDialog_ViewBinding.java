/*
 * Attaches a RegisterTuitionDialog to its layout and sends clicks on six views to the dialog's
 * single onClick(View). The constructor looks up each view under source, casts it and stores it in
 * the dialog's field. For the clickable views it also installs a debouncing listener and keeps its
 * own reference to the view. unbind() reverses all of this: it nulls the dialog's fields and
 * detaches the listeners. It must run after the constructor, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.RequiredTextView;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class RegisterTuitionDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind; null here means the bindings are already cleared.
   */
  private RegisterTuitionDialog target;

  /**
   * These view references exist so that unbind can detach listeners. Two of the clicked views have
   * no field on the dialog, so these are the only handles to them.
   */
  private View viewLlFileUpload;

  private View viewLlFacePicture;

  private View viewBtnAction1;

  private View viewBtnAction2;

  private View viewLlPayContent;

  private View viewRlDownloadPromiss;

  public RegisterTuitionDialog_ViewBinding(RegisterTuitionDialog target, View source) {
    this.target = target;

    // If the id is missing from source or the view has a different type, the lookup throws; the
    // quoted description names the member in that error.
    target.llGoPay = Utils.findRequiredViewAsType(source, R.id.llGoPay, "field 'llGoPay'", LinearLayout.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", RequiredTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llOtherContent = Utils.findRequiredViewAsType(source, R.id.llOtherContent, "field 'llOtherContent'", LinearLayout.class);
    target.tvDownloadPromise = Utils.findRequiredViewAsType(source, R.id.tvDownloadPromise, "field 'tvDownloadPromise'", TextView.class);
    target.msReason = Utils.findRequiredViewAsType(source, R.id.msReason, "field 'msReason'", MaterialSpinner.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.etInputContent, "field 'etInputContent'", EditText.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", RequiredTextView.class);
    target.rlFileUploadTitle = Utils.findRequiredViewAsType(source, R.id.rlFileUploadTitle, "field 'rlFileUploadTitle'", RelativeLayout.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tvContent5, "field 'tvContent5'", TextView.class);
    target.tvWarningNotice = Utils.findRequiredViewAsType(source, R.id.tvWarningNotice, "field 'tvWarningNotice'", TextView.class);
    // A single lookup serves both the field and the click listener, which is why the description
    // mentions both the field and the method.
    View view = Utils.findRequiredView(source, R.id.llFileUpload, "field 'llFileUpload' and method 'onClick'");
    target.llFileUpload = Utils.castView(view, R.id.llFileUpload, "field 'llFileUpload'", LinearLayout.class);
    viewLlFileUpload = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerView is only stored here; nothing in this binding sets its adapter or layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llFacePicture, "field 'llFacePicture' and method 'onClick'");
    target.llFacePicture = Utils.castView(view, R.id.llFacePicture, "field 'llFacePicture'", LinearLayout.class);
    viewLlFacePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFaceUploadStatus = Utils.findRequiredViewAsType(source, R.id.tvFaceUploadStatus, "field 'tvFaceUploadStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    viewBtnAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    viewBtnAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llPayContent is bound only for clicks, with no field on the dialog, so the dialog's onClick
    // must tell it apart by view id.
    view = Utils.findRequiredView(source, R.id.llPayContent, "method 'onClick'");
    viewLlPayContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlDownloadPromiss is bound the same way as llPayContent: listener only, no field.
    view = Utils.findRequiredView(source, R.id.rlDownloadPromiss, "method 'onClick'");
    viewRlDownloadPromiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The bound dialog is copied to a local before this.target is cleared, so its fields can still
    // be nulled below.
    RegisterTuitionDialog target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields lets it drop every view reference once its layout is gone.
    target.llGoPay = null;
    target.tvContent2 = null;
    target.tvStatus = null;
    target.llOtherContent = null;
    target.tvDownloadPromise = null;
    target.msReason = null;
    target.llFileContent = null;
    target.etInputContent = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.rlFileUploadTitle = null;
    target.tvContent5 = null;
    target.tvWarningNotice = null;
    target.llFileUpload = null;
    target.recyclerView = null;
    target.llFacePicture = null;
    target.tvFaceUploadStatus = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing each listener breaks the chain from the view to the anonymous listener to the
    // dialog; it must run before the reference itself is nulled.
    viewLlFileUpload.setOnClickListener(null);
    viewLlFileUpload = null;
    viewLlFacePicture.setOnClickListener(null);
    viewLlFacePicture = null;
    viewBtnAction1.setOnClickListener(null);
    viewBtnAction1 = null;
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
    viewLlPayContent.setOnClickListener(null);
    viewLlPayContent = null;
    viewRlDownloadPromiss.setOnClickListener(null);
    viewRlDownloadPromiss = null;
  }
}
