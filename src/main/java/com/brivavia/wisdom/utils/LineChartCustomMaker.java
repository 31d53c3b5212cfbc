/*
 * Draws a chart highlight marker. refreshContent stores the highlighted entry, and draw paints a
 * downward arrow under a 48×24 dp box above the point. draw then centres the entry's y value,
 * truncated to an int, plus a suffix in that box. Both offset methods return null.
 */
package com.brivavia.wisdom.utils;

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

/**
 * 自定义图表 MarkerView
 */
public class LineChartCustomMaker implements IMarker {
    /**
     * Set by refreshContent. While it is null, draw paints only the box and arrow.
     */
    private Entry mEntry;
    private String mDataSuffixTitle;

    public LineChartCustomMaker(){
        mDataSuffixTitle="人 ";
    }

    public LineChartCustomMaker(String dataSuffixTitle){
        mDataSuffixTitle=dataSuffixTitle;
    }

    @Override
    public MPPointF getOffset() {
        return null;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        return null;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        mEntry = e;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {


        //画背景
        Paint paint = new Paint();
        paint.setColor(ColorUtils.getColor(R.color.background_color));

        //画三角形箭头
        Path path = new Path();
        // The arrow tip sits 5 dp above the point, and its 16 dp base at 18 dp reaches past the
        // box bottom at 17 dp.
        path.moveTo(posX, posY - Utils.convertDpToPixel(5f));
        path.lineTo(posX - Utils.convertDpToPixel(8f), posY - Utils.convertDpToPixel(18f));
        path.lineTo(posX + Utils.convertDpToPixel(8f), posY - Utils.convertDpToPixel(18f));
        path.close();
        canvas.drawPath(path, paint);

        //画矩形背景
        RectF rectF = new RectF(posX - Utils.convertDpToPixel(24f),
                posY - Utils.convertDpToPixel(41f),
                posX + Utils.convertDpToPixel(24f),
                posY - Utils.convertDpToPixel(17));
        canvas.drawRect(rectF, paint);

        if (mEntry != null) {

            // Truncates the decimal part, so y = 12.7 with the default suffix shows " 12人 ".
            String strDuty = " " + (int) mEntry.getY() + mDataSuffixTitle;
            Paint textPaint = new Paint();
            textPaint.setColor(ColorUtils.getColor(R.color.item_blue));
            textPaint.setTextSize(Utils.convertDpToPixel(14f));
            textPaint.setTypeface(Typeface.DEFAULT);

            //绘制文本居中显示
            float offsetX = (Utils.convertDpToPixel(48f) - Utils.calcTextWidth(textPaint, strDuty)) / 2;
            // Centres the text in the 48×24 dp box. drawText takes a baseline, so y is the box
            // bottom minus half the spare height.
            float offsetY = (Utils.convertDpToPixel(24f) - Utils.calcTextHeight(textPaint, strDuty)) / 2;
            canvas.drawText(strDuty, rectF.left + offsetX, rectF.bottom - offsetY, textPaint);

        }
    }
}
