/*
 * Binds the sound recording operation panel layout, rooted in a ConstraintLayout, to typed
 * references to the same set of child IDs as the photo and video panel binding: cancel and confirm
 * progress buttons, the click-or-long button, four guidelines, two images, an edit container and a
 * tip text. It inflates its own layout resource, and the inflate overloads pass that root to bind.
 * bind looks up each child once in a fixed order and returns a fully populated instance or throws
 * a NullPointerException naming the first missing ID.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.circularprogressview.CircularProgress;
import com.priromex.multimedia.R;
import com.priromex.multimedia.widget.clickorlongbutton.ClickOrLongButton;

public final class LayoutSoundrecordingOperateZjhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgress btnCancel;

  @NonNull
  public final ClickOrLongButton btnClickOrLong;

  @NonNull
  public final CircularProgress btnConfirm;

  /**
   * The four Guideline fields are layout helpers, not drawn controls, but bind fails just as it
   * does for the others when one is absent.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline28;

  @NonNull
  public final Guideline guideline72;

  @NonNull
  public final Guideline guideline88;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind after every reference was found; the constructor
   * just stores them.
   */
  private LayoutSoundrecordingOperateZjhBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgress btnCancel, @NonNull ClickOrLongButton btnClickOrLong,
      @NonNull CircularProgress btnConfirm, @NonNull Guideline guideline12,
      @NonNull Guideline guideline28, @NonNull Guideline guideline72,
      @NonNull Guideline guideline88, @NonNull ImageView ivRecord, @NonNull ImageView ivRing,
      @NonNull RelativeLayout rlEdit, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClickOrLong = btnClickOrLong;
    this.btnConfirm = btnConfirm;
    this.guideline12 = guideline12;
    this.guideline28 = guideline28;
    this.guideline72 = guideline72;
    this.guideline88 = guideline88;
    this.ivRecord = ivRecord;
    this.ivRing = ivRing;
    this.rlEdit = rlEdit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSoundrecordingOperateZjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSoundrecordingOperateZjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment happens through addView,
    // so bind receives the panel root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_soundrecording_operate_zjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSoundrecordingOperateZjhBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup so the message after the labeled block can name the
    // view that was missing.
    int id;
    // A null result from any lookup breaks out of this block, so later lookups are skipped, and
    // the order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.btnCancel;
      CircularProgress btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClickOrLong;
      ClickOrLongButton btnClickOrLong = ViewBindings.findChildViewById(rootView, id);
      if (btnClickOrLong == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      CircularProgress btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline28;
      Guideline guideline28 = ViewBindings.findChildViewById(rootView, id);
      if (guideline28 == null) {
        break missingId;
      }

      id = R.id.guideline72;
      Guideline guideline72 = ViewBindings.findChildViewById(rootView, id);
      if (guideline72 == null) {
        break missingId;
      }

      id = R.id.guideline88;
      Guideline guideline88 = ViewBindings.findChildViewById(rootView, id);
      if (guideline88 == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.rlEdit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree with a different root type throws
      // ClassCastException here.
      return new LayoutSoundrecordingOperateZjhBinding((ConstraintLayout) rootView, btnCancel,
          btnClickOrLong, btnConfirm, guideline12, guideline28, guideline72, guideline88, ivRecord,
          ivRing, rlEdit, tvTip);
    }
    // Example: if every view up to guideline72 exists but guideline88 does not, id holds
    // R.id.guideline88 and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
