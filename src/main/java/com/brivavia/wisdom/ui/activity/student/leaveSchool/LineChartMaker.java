/*
 * Draws the chart highlight marker for a line chart: a downward triangle pointing at the touched
 * point and a 48×24 dp box above it that shows the entry's Y value as a whole number of people.
 * The chart passes the highlighted entry to refreshContent, and draw reads that stored entry.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.blankj.utilcode.util.ColorUtils;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.brivavia.wisdom.R;

public class LineChartMaker implements IMarker {

    /**
     * Entry 数据源
     */
    private Entry mEntry;

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Stored for the next draw call; draw skips the label while this is still null.
        this.mEntry = e;
    }

    @Override
    public void draw(Canvas c, float posX, float posY) {
        //指示箭头
        Paint markerPaint = new Paint();
        markerPaint.setColor(ColorUtils.getColor(R.color.background_color));
        Path p = new Path();
        // The triangle's tip sits 5 dp above the point and its 16 dp wide base sits 18 dp above,
        // so the arrow points down at the data point.
        p.moveTo(posX, posY - Utils.convertDpToPixel(5));
        p.lineTo(posX - Utils.convertDpToPixel(8), posY - Utils.convertDpToPixel(18));
        p.lineTo(posX + Utils.convertDpToPixel(8), posY - Utils.convertDpToPixel(18));
        p.close();
        c.drawPath(p, markerPaint);

        //矩形背景
        RectF rect = new RectF(posX - Utils.convertDpToPixel(24), posY - Utils.convertDpToPixel(41),
                posX + Utils.convertDpToPixel(24), posY - Utils.convertDpToPixel(17));
        // The box spans 17 to 41 dp above the point and overlaps the triangle base by 1 dp, so no
        // gap shows between them.
        c.drawRect(rect, markerPaint);

        if (mEntry != null) {
            // The cast truncates: a Y of 12.9 shows as " 12人 ", and the spaces pad the text inside
            // the box.
            String value = " " + (int) mEntry.getY() + "人 ";
            Paint p2 = new Paint();
            p2.setColor(ColorUtils.getColor(R.color.item_blue));
            p2.setTextSize(Utils.convertDpToPixel(14));
            p2.setTypeface(Typeface.DEFAULT);

            float width = Utils.calcTextWidth(p2, value);
            // Centers the text horizontally in the 48 dp box. At a density where 48 dp is 48 px, a
            // 30 px wide label gives an offset of 9, so x is rect.left + 9.
            float offset = (Utils.convertDpToPixel(48) - width) / 2;
            float x = rect.left + offset;

            float height = Utils.calcTextHeight(p2, value);
            // The vertical offset is half the spare height of the 24 dp box, measured up from
            // rect.bottom to place the text baseline.
            offset = (Utils.convertDpToPixel(24) - height) / 2;
            float y = rect.bottom - offset;
            //文本
            c.drawText(value, x, y, p2);
        }
    }

    @Override
    public MPPointF getOffset() {
        return null;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return null;
    }
}
