// Stand-in for the MuPDF viewer module (not served; a MuPDF document renderer cannot be had here): one page shown as a bitmap, on which
// strokes are drawn in drawing mode; saveDraw commits them to the core.
package com.artifex.mupdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain View that shows the whole page as one bitmap stretched to its bounds, while MuPDF's page
 * view is a ViewGroup that adds a sharper rendered patch of the visible area when zoomed.
 */
public class MuPDFPageView extends View implements MuPDFView {
    private final MuPDFCore core;
    private int page = -1;
    private Bitmap bitmap;
    private final List<List<PointF>> strokes = new ArrayList<>();
    private int inkColor = 0xFFFF0000;
    private float inkWidth = 3f;
    private MuPDFDrawViewListener drawListener;
    private boolean drawing;

    public MuPDFPageView(Context context, MuPDFCore core) {
        super(context);
        this.core = core;
    }

    public void setPage(int page) {
        if (this.page != page) {
            this.page = page;
            releaseBitmaps();
            strokes.clear();
            requestLayout();
        }
    }

    void setInk(int color, float width, MuPDFDrawViewListener listener, boolean drawing) {
        inkColor = color;
        inkWidth = width;
        drawListener = listener;
        this.drawing = drawing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float ratio = 1.414f;
        try {
            ratio = core.getPageRatio(page);
        } catch (RuntimeException e) {
            // page size unknown: A4 ratio
        }
        setMeasuredDimension(width, (int) (width * ratio));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null && getWidth() > 0) {
            try {
                bitmap = core.renderPage(page, getWidth());
            } catch (RuntimeException e) {
                // no rendering here: the page stays blank
            }
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (List<PointF> stroke : strokes) {
            MuPDFCore.drawStroke(canvas, stroke, inkColor, inkWidth / getWidth(), getWidth(), getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawing || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        PointF point = new PointF(event.getX() / getWidth(), event.getY() / getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                List<PointF> stroke = new ArrayList<>();
                stroke.add(point);
                strokes.add(stroke);
                if (drawListener != null) {
                    drawListener.onTouchStart(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).add(point);
                }
                if (drawListener != null) {
                    drawListener.onTouchMove(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawListener != null) {
                    drawListener.onTouchUp();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public boolean saveDraw() {
        if (strokes.isEmpty() || getWidth() == 0) {
            return false;
        }
        core.addInk(page, new ArrayList<>(strokes), inkColor, inkWidth / getWidth());
        strokes.clear();
        releaseBitmaps();
        invalidate();
        return true;
    }

    @Override
    public void cancelDraw() {
        strokes.clear();
        invalidate();
    }

    /** Text selection is not offered, so there is none to clear. */
    @Override
    public void deselectText() {
    }

    /** Annotations can't be selected here, so there is none to delete. */
    @Override
    public void deleteSelectedAnnotation() {
    }

    @Override
    public void releaseBitmaps() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
