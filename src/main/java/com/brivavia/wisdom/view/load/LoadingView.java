/*
 * Builds its content in code rather than from a layout: a vertical, centred LinearLayout holding a
 * default ProgressBar above a centred TextView that shows R.string.loading_press.
 */
package com.brivavia.wisdom.view.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivavia.wisdom.R;

/**
 * 加载中视图：转圈加一行“加载中”提示，页面取到数据后由调用方隐藏
 */
public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        // Chains to the two-argument constructor, so a view created in code gets the same children
        // as one inflated from XML.
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView tvLoading = new TextView(context);
        tvLoading.setText(R.string.loading_press);
        tvLoading.setGravity(Gravity.CENTER);
        addView(tvLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
