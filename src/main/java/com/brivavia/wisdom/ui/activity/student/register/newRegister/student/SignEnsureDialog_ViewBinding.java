/*
 * Binds the dialog's views and click handlers by resource id and releases them again. The
 * constructor stores each required view into the matching field of target, failing if a view is
 * missing or has the wrong type. It also sets debouncing listeners on the four clickable views,
 * all forwarding to target.onClick. unbind reverses this by clearing the fields and listeners and
 * must be called at most once.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.brivavia.wisdom.R;

public class SignEnsureDialog_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private SignEnsureDialog target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners, including
   * tvPromiseRead, which has no field in target.
   */
  private View sivImageView;

  private View btnAction1View;

  private View btnAction2View;

  private View tvPromiseReadView;

  public SignEnsureDialog_ViewBinding(SignEnsureDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    View view;
    // The find-then-cast pair lets one lookup serve both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.sivImage, "field 'sivImage' and method 'onClick'");
    target.sivImage = Utils.castView(view, R.id.sivImage, "field 'sivImage'", ShapeableImageView.class);
    sivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUploadNotice = Utils.findRequiredViewAsType(source, R.id.tvUploadNotice, "field 'tvUploadNotice'", TextView.class);
    target.cbRead = Utils.findRequiredViewAsType(source, R.id.cbRead, "field 'cbRead'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvPromiseRead is looked up only to attach its click listener; it has no matching field.
    view = Utils.findRequiredView(source, R.id.tvPromiseRead, "method 'onClick'");
    tvPromiseReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignEnsureDialog target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.sivImage = null;
    target.tvUploadNotice = null;
    target.cbRead = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Listeners are removed so the views no longer reference target after unbinding.
    sivImageView.setOnClickListener(null);
    sivImageView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    tvPromiseReadView.setOnClickListener(null);
    tvPromiseReadView = null;
  }
}
