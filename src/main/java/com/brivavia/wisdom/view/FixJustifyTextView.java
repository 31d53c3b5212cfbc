/*
 * Turns on inter-word justification on API 26 and later. On older releases setJustificationMode
 * does not exist, so the view keeps default alignment.
 */
package com.brivavia.wisdom.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的TextView（Android 8.0以下按普通TextView显示）
 */
public class FixJustifyTextView extends AppCompatTextView {

    public FixJustifyTextView(Context context) {
        this(context, null);
    }

    public FixJustifyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
