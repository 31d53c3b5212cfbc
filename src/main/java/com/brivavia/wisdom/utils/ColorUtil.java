/*
 * Maps indexes to color resources from two fixed tables and builds random hex colors. Chart colors
 * come from the ten leave colors and ink colors from the seven pen colors.
 */
package com.brivavia.wisdom.utils;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;

import java.util.Locale;
import java.util.Random;

/**
 * 图表和签名笔的颜色
 */
public class ColorUtil {

    private static final int[] COLOR_RES_10 = {R.color.leave_color1, R.color.leave_color2, R.color.leave_color3,
            R.color.leave_color4, R.color.leave_color5, R.color.leave_color6, R.color.leave_color7,
            R.color.leave_color8, R.color.leave_color9, R.color.leave_color10};

    /**
     * 签名笔颜色，顺序为黑、灰、红、蓝、紫、橙、绿
     */
    private static final int[] INK_COLOR_RES = {R.color.pen_black_new, R.color.pen_gray_new, R.color.pen_red_new,
            R.color.pen_blue_new, R.color.pen_violet_new, R.color.pen_orange_new, R.color.pen_green_new};

    public static int getInkColorByIndex(int index) {
        // The index must be 0 to 6. There is no wrapping, so any other value throws
        // ArrayIndexOutOfBoundsException.
        return ColorUtils.getColor(INK_COLOR_RES[index]);
    }

    /**
     * 第 index 个图表颜色，10 种循环使用
     */
    public static int getColorOneByIndex(int index) {
        // Wraps by modulo, so 13 gives leave_color4. A negative index leaves a negative remainder
        // and throws.
        return ColorUtils.getColor(COLOR_RES_10[index % COLOR_RES_10.length]);
    }

    /**
     * 10 种图表颜色的资源 id
     */
    public static int[] getColorArrayRes10() {
        // Returns a copy, so changes by the caller do not reach the shared table.
        return COLOR_RES_10.clone();
    }

    /**
     * 生源地统计的 7 种颜色的资源 id
     */
    public static int[] getStudentFromColorArrayRes7() {
        int[] colors = new int[7];
        // Takes the first seven of the ten chart colors.
        System.arraycopy(COLOR_RES_10, 0, colors, 0, colors.length);
        return colors;
    }

    /**
     * 随机颜色，如 "#3A7FC2"
     */
    public static String getRandomColor() {
        // nextInt gives 0 to 0xFFFFFF, and %06X pads this to six uppercase hex digits, so 255
        // gives "#0000FF".
        return String.format(Locale.US, "#%06X", new Random().nextInt(0x1000000));
    }
}
