/*
 * PDF scroll handle that shows the current page, with position chosen by inverted.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

/**
 * PDF 页面的滚动把手（显示当前页码），inverted 为 true 时放在左侧或上方
 */
public class PDFScrollHandle extends DefaultScrollHandle {

    public PDFScrollHandle(Context context, boolean inverted) {
        super(context, inverted);
    }
}
