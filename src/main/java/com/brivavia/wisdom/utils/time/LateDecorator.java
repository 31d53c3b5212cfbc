/*
 * Keeps CheckedDecorator's date set and matching unchanged and replaces only the span, so the same
 * day keys get a different text colour.
 */
package com.brivavia.wisdom.utils.time;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;

/**
 * 标出迟到或异常的日期：红色文字。日期为 "yyyy-MM-dd" 开头的字符串；日期的收集同 CheckedDecorator
 */
public class LateDecorator extends CheckedDecorator {

    public LateDecorator(Collection<String> dates) {
        super(dates);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(Color.parseColor("#E34D59")));
    }
}
