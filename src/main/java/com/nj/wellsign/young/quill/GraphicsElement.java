package com.nj.wellsign.young.quill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.wellsignsdk.util.DateFormats;

import java.util.Date;

/**
 * A box placed on a page. Its place is kept in page units (the page view's width is 1), so it
 * follows the page when the page scrolls or zooms; without a page view a unit is one pixel.
 */
public class GraphicsElement extends OverlayView {

    /** A point in page units. */
    public static class Point {
        public float x;
        public float y;

        public Point() {
        }

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public boolean selected;
    public boolean editable = true;
    /** The middle of the box on screen, as of the last getBounds(). */
    public PointF center = new PointF();
    /** 0 for no timestamp, 1 to 3 for the timestamp style shown under the box. */
    public int timestampState;
    public TextElement timestamp;

    protected final DV_PageView pageView;
    protected final Context context;
    /** Middle and size in page units, and the turn in degrees. */
    protected float unitX;
    protected float unitY;
    protected float unitWidth;
    protected float unitHeight;
    protected int rotation;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Places a box of the given on-screen size with its middle at the given screen point. */
    protected GraphicsElement(PointF screenCenter, float width, float height, DV_PageView pageView,
                              Context context) {
        this.pageView = pageView;
        this.context = context;
        float scale = scale();
        unitX = (screenCenter.x - originX()) / scale;
        unitY = (screenCenter.y - originY()) / scale;
        unitWidth = width / scale;
        unitHeight = height / scale;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.parseColor("#4A90E2"));
        framePaint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
    }

    protected float scale() {
        return pageView != null && pageView.getWidth() > 0 ? pageView.getWidth() : 1;
    }

    protected float originX() {
        return pageView != null ? pageView.mRect.left : 0;
    }

    protected float originY() {
        return pageView != null ? pageView.mRect.top : 0;
    }

    /** The box on screen, turned as it is shown; also updates center. */
    public RectF getBounds() {
        float scale = scale();
        float cx = originX() + unitX * scale;
        float cy = originY() + unitY * scale;
        boolean turned = rotation % 180 != 0;
        float w = (turned ? unitHeight : unitWidth) * scale;
        float h = (turned ? unitWidth : unitHeight) * scale;
        center.set(cx, cy);
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    /** The box on screen before turning. */
    protected RectF getUnturnedBounds() {
        float scale = scale();
        float cx = originX() + unitX * scale;
        float cy = originY() + unitY * scale;
        float w = unitWidth * scale;
        float h = unitHeight * scale;
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    /** Turns the box a quarter clockwise; false, unchanged, when the turned box would leave the page. */
    public boolean rotate() {
        rotation = (rotation + 90) % 360;
        RectF turned = getBounds();
        Rect limit = pageView != null ? pageView.mRect : null;
        if (limit != null && !new RectF(limit).contains(turned)) {
            rotation = (rotation + 270) % 360;
            getBounds();
            return false;
        }
        return true;
    }

    /** Moves to the next timestamp style: none, 1, 2, 3, then none again. */
    public void toggleTimestamp() {
        timestampState = (timestampState + 1) % 4;
    }

    /** Removes the timestamp shown so far, before one in the new style is added. */
    public void update(HandWriterView view) {
        if (timestamp != null) {
            view.remove(timestamp);
            timestamp = null;
        }
    }

    /** Now, in the current timestamp style. */
    public String getTimestampText() {
        switch (timestampState) {
            case 1:
                return DateFormats.format1.format(new Date());
            case 2:
                return DateFormats.format2.format(new Date());
            case 3:
                return DateFormats.format3.format(new Date());
            default:
                return DateFormats.format4.format(new Date());
        }
    }

    public boolean contains(float x, float y) {
        return getBounds().contains(x, y);
    }

    /** Moves the box by the given screen distance. */
    public void moveBy(float dx, float dy) {
        unitX += dx / scale();
        unitY += dy / scale();
    }

    /** Draws the frame of a picked box; subclasses draw their content first. */
    @Override
    public void draw(Canvas canvas) {
        if (selected) {
            canvas.drawRect(getBounds(), framePaint);
        }
    }
}
