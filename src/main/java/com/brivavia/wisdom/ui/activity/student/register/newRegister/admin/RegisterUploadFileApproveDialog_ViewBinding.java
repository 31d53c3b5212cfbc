/*
 * Connects a RegisterUploadFileApproveDialog to the views of a layout that is already inflated.
 * The constructor looks up each required view by id and stores it in the dialog's fields. Clicks
 * on the file-upload row and on the two action buttons all go to the dialog's single onClick
 * method. Those three clickable views are also kept here so that unbind can detach their
 * listeners. unbind may run once, after the constructor; it clears every field it set and drops
 * the dialog reference.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisterUploadFileApproveDialog_ViewBinding implements Unbinder {
  /**
   * This is the dialog whose fields are filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private RegisterUploadFileApproveDialog target;

  /**
   * Kept so unbind can remove the click listener; the same view is also stored in the dialog's
   * llFileUpload field.
   */
  private View llFileUploadClickView;

  private View btnAction1ClickView;

  private View btnAction2ClickView;

  /**
   * source is the root view that is searched. Every lookup is required, so a layout missing any of
   * these ids makes the constructor throw instead of leaving a field null.
   */
  public RegisterUploadFileApproveDialog_ViewBinding(RegisterUploadFileApproveDialog target,
      View source) {
    this.target = target;

    View view;
    target.ivTopImage = Utils.findRequiredViewAsType(source, R.id.ivTopImage, "field 'ivTopImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llStatusContent = Utils.findRequiredViewAsType(source, R.id.llStatusContent, "field 'llStatusContent'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.llOtherContent = Utils.findRequiredViewAsType(source, R.id.llOtherContent, "field 'llOtherContent'", LinearLayout.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.llFileUploadContent = Utils.findRequiredViewAsType(source, R.id.llFileUploadContent, "field 'llFileUploadContent'", LinearLayout.class);
    // Fetched first as a plain View so one reference serves both the typed field and the click
    // registration; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.llFileUpload, "field 'llFileUpload' and method 'onClick'");
    target.llFileUpload = Utils.castView(view, R.id.llFileUpload, "field 'llFileUpload'", LinearLayout.class);
    llFileUploadClickView = view;
    // The debouncing listener drops a click that follows another too quickly. It hands the clicked
    // view to onClick, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llInputContent = Utils.findRequiredViewAsType(source, R.id.llInputContent, "field 'llInputContent'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUploadFileApproveDialog target = this.target;
    // A second unbind fails here, before it can reach the click views that were already cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopImage = null;
    target.tvTitle = null;
    target.llStatusContent = null;
    target.tvContent = null;
    target.rb1 = null;
    target.rb2 = null;
    target.llOtherContent = null;
    target.llFileContent = null;
    target.llFileUploadContent = null;
    target.llFileUpload = null;
    target.recyclerView = null;
    target.llInputContent = null;
    target.etContent = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners means the views no longer hold the anonymous listener, and through it
    // the dialog, after unbinding.
    llFileUploadClickView.setOnClickListener(null);
    llFileUploadClickView = null;
    btnAction1ClickView.setOnClickListener(null);
    btnAction1ClickView = null;
    btnAction2ClickView.setOnClickListener(null);
    btnAction2ClickView = null;
  }
}
