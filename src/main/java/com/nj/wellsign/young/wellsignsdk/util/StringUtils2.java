/*
 * Small text helpers: an emptiness test and a colour span over a whole text.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * Text helpers.
 */
public class StringUtils2 {

    private StringUtils2() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The text in the given colour. */
    public static SpannableStringBuilder colorText(String text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span covers every character; its exclusive ends mean text later inserted before or
        // after it is not coloured.
        builder.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
