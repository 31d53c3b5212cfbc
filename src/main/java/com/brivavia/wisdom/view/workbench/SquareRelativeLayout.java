/*
 * A RelativeLayout that always measures square, with its height forced to match its measured
 * width.
 */
package com.brivavia.wisdom.view.workbench;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //保存自身的宽高与父布局的宽高相等.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // getDefaultSize returns the spec size for both EXACTLY and AT_MOST, so this is the full
        // width the parent allows, for example 300 from either kind of 300 spec.
        int childWidthSize = getMeasuredWidth();
       //高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // The parent measures the children against the square specs and sets the final size from
        // them, replacing the earlier setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
