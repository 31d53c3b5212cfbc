/*
 * A WebView on the Tencent X5 engine that only forwards two constructors and adds no settings.
 */
package com.brivavia.wisdom.view.tencent;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯X5内核的WebView；设置由使用的页面各自配置
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
