// Stand-in for the SmartTable library (not served): width and colour of the grid lines.
package com.bin.david.form.data.style;

import android.graphics.Color;
import android.graphics.Paint;

public class LineStyle {
    private float width = 1f;
    private int color = Color.parseColor("#dadada");

    public LineStyle() {
    }

    public void fillPaint(Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
    }
}
