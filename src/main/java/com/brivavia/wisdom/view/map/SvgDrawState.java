package com.brivavia.wisdom.view.map;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Contract used to draw each loaded map shape and to hit-test taps against it.
 */
public interface SvgDrawState {

    /**
     * 获取id
     *
     * @return id
     */
    String getSvgId();

    /**
     * 判断当前触控位置是否可用，是否为点击状态
     *
     * @param x 当前x的位置
     * @param y 当前y的位置
     * @return 当前触控位置是否为点击状态
     */
    boolean isTouch(float x, float y);

    /**
     * 绘制选中状态和未选中状态
     **/
    void drawSelectItem(Canvas canvas, Paint paint, boolean select);


}
