/*
 * Puts a red asterisk in front of every text set on the view.
 */
package com.brivavia.wisdom.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 必填项标题：文字前显示红色的“*”
 */
public class RequiredTextView extends AppCompatTextView {

    public RequiredTextView(Context context) {
        super(context);
    }

    public RequiredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * TextView's other setText overloads and the text from XML attributes reach this method, so
     * the marker is always added. getText returns the text with the asterisk in front.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        SpannableStringBuilder builder = new SpannableStringBuilder("*");
        builder.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null text leaves only the asterisk.
        if (text != null) {
            builder.append(text);
        }
        // SPANNABLE keeps the colour span. The caller's buffer type is ignored.
        super.setText(builder, BufferType.SPANNABLE);
    }
}
