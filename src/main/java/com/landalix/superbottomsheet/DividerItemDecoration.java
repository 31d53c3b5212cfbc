/*
 * Reserves a one-pixel gap after each item in getItemOffsets and fills that gap with a light grey
 * rectangle in onDraw.
 */
package com.landalix.superbottomsheet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel line after each item: below it in a vertical list, to its right in a
 * horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  /**
   * Any value other than VERTICAL is treated as horizontal.
   */
  private final int orientation;
  private final Paint paint = new Paint();

  public DividerItemDecoration(Context context) {
    this(context, VERTICAL);
  }

  public DividerItemDecoration(Context context, int orientation) {
    this.orientation = orientation;
    paint.setColor(Color.parseColor("#EEEEEE"));
  }

  /**
   * Every item gets the gap, the last one included, so the list also ends with a divider.
   */
  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    if (orientation == VERTICAL) {
      outRect.set(0, 0, 0, 1);
    } else {
      outRect.set(0, 0, 1, 0);
    }
  }

  @Override
  public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state) {
    // Only attached children are drawn, so dividers follow the visible rows, each filling the
    // pixel reserved below or to the right of its child.
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (orientation == VERTICAL) {
        c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
      } else {
        c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
      }
    }
  }
}
