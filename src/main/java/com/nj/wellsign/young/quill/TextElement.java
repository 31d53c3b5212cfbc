package com.nj.wellsign.young.quill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.FloatEditorActivity;

/**
 * A text box on a page, such as typed text or a timestamp, drawn in one colour with its lines
 * aligned left, centred or right.
 */
public class TextElement extends GraphicsElement {

    public String text;
    public boolean isTimestamp;
    private final Bitmap background;
    private int colorIndex;
    private int color;
    private int align;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Typed text in the middle of the page.
     *
     * @param colorIndex index into the colours the text editor offered
     * @param align      0 left, 1 centre, 2 right
     */
    public TextElement(Bitmap background, PointF size, String text, int colorIndex, int align,
                       DV_PageView pageView, Context context) {
        super(pageMiddle(pageView, context), size.x, size.y, pageView, context);
        this.background = background;
        this.text = text;
        setX(colorIndex);
        setY(align);
    }

    /**
     * Text with its middle at the given screen point, e.g. a timestamp; a null size gives a
     * 300 x 60 box.
     */
    public TextElement(PointF screenCenter, PointF size, String text, int color, int align,
                       DV_PageView pageView, Context context, boolean timestamp) {
        super(screenCenter, size == null ? 300 : size.x, size == null ? 60 : size.y, pageView, context);
        this.background = null;
        this.text = text;
        this.color = color;
        this.align = align;
        this.isTimestamp = timestamp;
    }

    private static PointF pageMiddle(DV_PageView pageView, Context context) {
        if (pageView != null) {
            return new PointF(pageView.mRect.centerX(), pageView.mRect.centerY());
        }
        return new PointF(context.getResources().getDisplayMetrics().widthPixels / 2f,
                context.getResources().getDisplayMetrics().heightPixels / 2f);
    }

    /** Sets the colour by its index in the editor's colours. */
    public void setX(int colorIndex) {
        this.colorIndex = colorIndex;
        this.color = FloatEditorActivity.colorAt(colorIndex);
    }

    /** Sets the alignment: 0 left, 1 centre, 2 right. */
    public void setY(int align) {
        this.align = align;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public int getAlign() {
        return align;
    }

    @Override
    public void draw(Canvas canvas) {
        getBounds();
        RectF box = getUnturnedBounds();
        canvas.save();
        canvas.rotate(rotation, center.x, center.y);
        if (background != null) {
            canvas.drawBitmap(background, null, box, null);
        }
        String[] lines = text == null ? new String[0] : text.split("\n");
        float lineHeight = box.height() / Math.max(lines.length, 1);
        paint.setColor(color);
        paint.setTextSize(lineHeight * 0.7f);
        paint.setTextAlign(align == 1 ? Paint.Align.CENTER : align == 2 ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = align == 1 ? box.centerX() : align == 2 ? box.right : box.left;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, box.top + lineHeight * (i + 0.8f), paint);
        }
        canvas.restore();
        super.draw(canvas);
    }
}
