// Stand-in for the SmartTable library (not served): text size and colour of a part of the table.
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

public class FontStyle {
    private static int defaultTextSize;
    private static int defaultTextColor = Color.parseColor("#636363");

    /** Size in px; 0 or less takes the default size. */
    private int textSize;
    private int textColor;

    public FontStyle() {
        textColor = defaultTextColor;
    }

    public FontStyle(Context context, int sp, int textColor) {
        this.textSize = (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        this.textColor = textColor;
    }

    /** Default size in px for styles without their own size. */
    public static void setDefaultTextSize(int size) {
        defaultTextSize = size;
    }

    public static int getDefaultTextSize() {
        return defaultTextSize;
    }

    public FontStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextSize() {
        return textSize > 0 ? textSize : defaultTextSize;
    }

    public void fillPaint(Paint paint) {
        paint.setColor(textColor);
        paint.setTextSize(getTextSize());
        paint.setStyle(Paint.Style.FILL);
    }
}
