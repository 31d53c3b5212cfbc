package com.landalix.superbottomsheet;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The sheet's frame. Its top corners are rounded by the given radius; the bottom corners stay
 * square because the sheet sits on the bottom edge.
 */
public class CornerRadiusFrameLayout extends FrameLayout {

  private float cornerRadius;

  public CornerRadiusFrameLayout(@NonNull Context context) {
    this(context, null);
  }

  public CornerRadiusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        // The outline reaches one radius below the view, so only the top corners show rounded.
        int radius = (int) cornerRadius;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, cornerRadius);
      }
    });
    setClipToOutline(true);
  }

  public void setCornerRadius(float radius) {
    cornerRadius = radius;
    invalidateOutline();
  }
}
