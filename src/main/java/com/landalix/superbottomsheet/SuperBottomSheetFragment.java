package com.landalix.superbottomsheet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.landalix.superbottomsheet.databinding.SuperBottomSheetDialogBinding;

/**
 * A dialog fragment whose view slides up from the bottom of the screen. Subclasses give the view
 * in onCreateView and shape the sheet through the getters below; the view is placed in the
 * super_bottom_sheet_dialog layout, whose sheet frame a BottomSheetBehavior drives.
 */
public class SuperBottomSheetFragment extends AppCompatDialogFragment {

  private SuperBottomSheetDialogBinding binding;

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    setCancelable(isSheetCancelable());
    AppCompatDialog dialog = new AppCompatDialog(requireContext(), getTheme()) {
      @Override
      public void setContentView(@NonNull View view) {
        super.setContentView(wrapInSheet(view));
      }
    };
    dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(isSheetCancelableOnTouchOutside());
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null && dialog.getWindow() != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  private View wrapInSheet(View content) {
    binding = SuperBottomSheetDialogBinding.inflate(getLayoutInflater());
    binding.superBottomSheet.addView(content);
    binding.superBottomSheet.setCornerRadius(getCornerRadius());
    ViewGroup.LayoutParams params = binding.superBottomSheet.getLayoutParams();
    params.height = getExpandedHeight();
    binding.superBottomSheet.setLayoutParams(params);

    BottomSheetBehavior<CornerRadiusFrameLayout> behavior =
        BottomSheetBehavior.from(binding.superBottomSheet);
    behavior.setHideable(isSheetCancelable());
    behavior.setPeekHeight(getPeekHeight());
    if (isSheetAlwaysExpanded()) {
      behavior.setSkipCollapsed(true);
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Swiping the sheet away closes the dialog.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          dismiss();
        }
      }

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {
      }
    });
    binding.touchOutside.setOnClickListener(v -> {
      if (isSheetCancelable() && isSheetCancelableOnTouchOutside()) {
        dismiss();
      }
    });
    return binding.getRoot();
  }

  /** Moves the sheet to a BottomSheetBehavior state (e.g. STATE_EXPANDED, STATE_HALF_EXPANDED). */
  public void setShowState(int state) {
    if (binding != null) {
      BottomSheetBehavior.from(binding.superBottomSheet).setState(state);
    }
  }

  /** Radius of the sheet's top corners, in pixels. */
  public float getCornerRadius() {
    return 0f;
  }

  /** Height of the collapsed sheet, in pixels: half of the screen. */
  public int getPeekHeight() {
    return getResources().getDisplayMetrics().heightPixels / 2;
  }

  /** Height of the sheet's frame when expanded; wrap its content. */
  public int getExpandedHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  /** True to open fully expanded and skip the collapsed state. */
  public boolean isSheetAlwaysExpanded() {
    return false;
  }

  /** False keeps the sheet open on back, swipe and outside touches. */
  public boolean isSheetCancelable() {
    return true;
  }

  /** False keeps the sheet open when the dimmed area above it is touched. */
  public boolean isSheetCancelableOnTouchOutside() {
    return true;
  }
}
