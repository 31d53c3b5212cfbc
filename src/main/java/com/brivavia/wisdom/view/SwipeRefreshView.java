/*
 * Subclass of SwipeRefreshLayout with no behavior of its own; both constructors pass straight to
 * the parent, so the view can be built in code or inflated from XML.
 */
package com.brivavia.wisdom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新布局
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    public SwipeRefreshView(Context context) {
        super(context);
    }

    public SwipeRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
