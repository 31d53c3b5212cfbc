/*
 * Builds a title bar in code. A tappable left group, an arrow icon followed by a fixed label, is
 * pinned to the left edge. A text pinned to the right edge stays empty until setRightText is
 * called. Both sides fill the bar's height and carry 12dp of horizontal padding. Callers can
 * change the left icon and label through the public fields and attach a click handler to each
 * side.
 */
package com.nj.wellsign.young.wellsignsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.util.DensityUtils;

/**
 * A title bar with a back arrow and text on the left and an action text on the right.
 */
public class HqTitleBar extends RelativeLayout {

    public final ImageView leftImage;
    public final TextView leftText;
    private final LinearLayout leftView;
    private final TextView rightText;

    public HqTitleBar(Context context) {
        this(context, null);
    }

    public HqTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtils.dp2px(context, 12);
        leftView = new LinearLayout(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context);
        leftImage.setImageResource(android.R.drawable.ic_media_previous);
        leftView.addView(leftImage);
        leftText = new TextView(context);
        leftText.setText("返回");
        leftText.setTextColor(Color.BLACK);
        leftView.addView(leftText);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        rightText = new TextView(context);
        // Centres the text vertically inside the full bar height set in its layout params below.
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setPadding(padding, 0, padding, 0);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, rightParams);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public void setLeftViewClickListener(View.OnClickListener listener) {
        // The listener is on the whole left group, so a tap on the icon, the label or the padding
        // triggers it.
        leftView.setOnClickListener(listener);
    }

    public void setRightViewClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
