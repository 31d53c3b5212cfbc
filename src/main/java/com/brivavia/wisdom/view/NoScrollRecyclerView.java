/*
 * Combines MaxRecyclerView's full-height measuring with nested scrolling turned off. The list does
 * not scroll by itself and does not pass scroll deltas to a nested-scrolling parent.
 */
package com.brivavia.wisdom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 不滚动的RecyclerView：全部条目展开，滚动交给父布局
 */
public class NoScrollRecyclerView extends MaxRecyclerView {

    public NoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
