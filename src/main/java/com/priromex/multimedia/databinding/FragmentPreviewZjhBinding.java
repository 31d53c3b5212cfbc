/*
 * Wraps the inflated preview screen layout and gives typed access to its root ConstraintLayout and
 * thirteen child views found by ID. Both inflate overloads end in bind, and bind can also be
 * called directly on a view that was already inflated. bind looks up each child once, in a fixed
 * order, and either returns a fully populated instance or throws. The fields are never looked up
 * again, so they keep pointing at the views of the tree that was passed to bind.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.R;
import com.priromex.multimedia.album.widget.CheckRadioView;
import com.priromex.multimedia.album.widget.CheckView;
import com.priromex.multimedia.sharedanimation.SharedAnimationView;

public final class FragmentPreviewZjhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once by the constructor; bind builds an instance only
   * after all of them were found, so none of them is null.
   */
  @NonNull
  public final ConstraintLayout bottomToolbar;

  @NonNull
  public final TextView buttonApply;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Group groupOriginal;

  @NonNull
  public final ImageButton iBtnBack;

  @NonNull
  public final CheckRadioView original;

  @NonNull
  public final View originalLayout;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SharedAnimationView sharedAnimationView;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so instances come only from bind, which has already checked each argument; the
   * constructor only stores the references.
   */
  private FragmentPreviewZjhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomToolbar, @NonNull TextView buttonApply,
      @NonNull CheckView checkView, @NonNull ConstraintLayout constraintLayout,
      @NonNull Group groupOriginal, @NonNull ImageButton iBtnBack,
      @NonNull CheckRadioView original, @NonNull View originalLayout,
      @NonNull ProgressBar pbLoading, @NonNull SharedAnimationView sharedAnimationView,
      @NonNull TextView tvEdit, @NonNull TextView tvOriginal, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.buttonApply = buttonApply;
    this.checkView = checkView;
    this.constraintLayout = constraintLayout;
    this.groupOriginal = groupOriginal;
    this.iBtnBack = iBtnBack;
    this.original = original;
    this.originalLayout = originalLayout;
    this.pbLoading = pbLoading;
    this.sharedAnimationView = sharedAnimationView;
    this.tvEdit = tvEdit;
    this.tvOriginal = tvOriginal;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewZjhBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is not attached, so the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewZjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attachment is always false
    // here and done by addView below, so bind receives the layout root and not the parent. When
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_preview_zjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewZjhBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup it still names the view that was
    // missing.
    int id;
    // The labeled block is the single failure exit: each missing view breaks out to the code after
    // it, and the return inside is reached only when every lookup succeeded.
    missingId: {
      id = R.id.bottomToolbar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this ID.
      ConstraintLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.buttonApply;
      TextView buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.checkView;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.groupOriginal;
      Group groupOriginal = ViewBindings.findChildViewById(rootView, id);
      if (groupOriginal == null) {
        break missingId;
      }

      id = R.id.iBtnBack;
      ImageButton iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      id = R.id.original;
      CheckRadioView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.originalLayout;
      View originalLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sharedAnimationView;
      SharedAnimationView sharedAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (sharedAnimationView == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvOriginal;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type throws
      // ClassCastException here even when every child was found.
      return new FragmentPreviewZjhBinding((ConstraintLayout) rootView, bottomToolbar, buttonApply,
          checkView, constraintLayout, groupOriginal, iBtnBack, original, originalLayout, pbLoading,
          sharedAnimationView, tvEdit, tvOriginal, tvSize);
    }
    // Example: if tvEdit is absent but all earlier views exist, id still holds R.id.tvEdit and the
    // message ends with its full name in the form package:id/tvEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
