/*
 * Makes a list as tall as all its items, so an enclosing scroll container does the scrolling.
 */
package com.brivavia.wisdom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 全高ListView：测量出所有条目，本身不滚动，用在ScrollView里
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with the largest size a spec can carry makes ListView measure every
        // item, not only those that fit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
