/*
 * Draws dividers for a RecyclerView. getItemOffsets reserves a strip after each item: below it in
 * a vertical list, or to its right otherwise. The strip is as large as the drawable's intrinsic
 * height or width. onDraw then paints the drawable into that strip for each attached child. Both
 * methods consult isHidden, so an item with no strip also gets no line. If neither the argument
 * nor the theme supplies a drawable, no space is reserved and nothing is drawn.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 分割线：VERTICAL_LIST 在每项下方画横线，HORIZONTAL_LIST 在每项右侧画竖线
 * （两者都加即成表格线）。divider 为 null 时用主题的 android:listDivider。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = RecyclerView.HORIZONTAL;
    public static final int VERTICAL_LIST = RecyclerView.VERTICAL;

    private final int mOrientation;
    private final Drawable mDivider;
    /**
     * 最后一项后面不画
     */
    private final boolean mHideLast;
    /**
     * 线两端各留出的像素
     */
    private final int mMargin;

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        this(context, orientation, divider, false, 0);
    }

    public DividerItemDecoration(Context context, int orientation, Drawable divider, boolean hideLast) {
        this(context, orientation, divider, hideLast, 0);
    }

    /**
     * The margin only shortens the painted line at both ends; the reserved strip keeps its full
     * size.
     */
    public DividerItemDecoration(Context context, int orientation, Drawable divider, boolean hideLast, int margin) {
        mOrientation = orientation;
        mHideLast = hideLast;
        mMargin = margin;
        if (divider == null) {
            // Reads listDivider from the context's theme. recycle releases the TypedArray once the
            // drawable is taken.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = a.getDrawable(0);
            a.recycle();
        }
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || isHidden(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Only children currently laid out are drawn, so work grows with visible items, not
        // adapter size.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isHidden(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL_LIST) {
                // The line starts below the child's bottom margin. For example, a bottom at 300
                // with margin 8, height 2, mMargin 16 and width 0–1080 gives bounds (16, 308,
                // 1064, 310).
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(child.getLeft() + mMargin, top, child.getRight() - mMargin, top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, child.getTop() + mMargin, left + mDivider.getIntrinsicWidth(), child.getBottom() - mMargin);
            }
            mDivider.draw(c);
        }
    }

    private boolean isHidden(View view, RecyclerView parent) {
        if (!mHideLast || parent.getAdapter() == null) {
            return false;
        }
        // With 5 items, only the child at adapter position 4 is hidden.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }
}
