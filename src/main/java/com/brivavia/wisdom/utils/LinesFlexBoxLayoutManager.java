/*
 * Limits how many flex lines the Flexbox layout manager keeps. After the superclass computes its
 * lines, any beyond maxLines are removed from that list. A maxLines of 0 or less means no limit.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * 解决FlexBox 多行数据问题的方法
 */
public class LinesFlexBoxLayoutManager extends FlexboxLayoutManager {

    private int maxLines = 0;

    public LinesFlexBoxLayoutManager(Context context) {
        super(context);
    }

    public LinesFlexBoxLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public LinesFlexBoxLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int maxCount = flexLines.size();
        if (maxLines > 0 && maxCount > maxLines) {
            flexLines.subList(maxLines, maxCount).clear();
        }
        return flexLines;
    }
}
