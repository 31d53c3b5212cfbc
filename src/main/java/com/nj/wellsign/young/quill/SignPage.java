package com.nj.wellsign.young.quill;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.wellsignsdk.bean.RectX;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.SignUser;
import com.nj.wellsign.young.wellsignsdk.util.DateFormats;
import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The ink and boxes on one page. New strokes wait in pendingList and wiped ones in erasedList
 * until the page is saved; new pictures and text boxes sit in graphics until then, and in
 * annotations afterwards.
 */
public class SignPage {

    /** How much of the writing pad is visible, in pixels; 0 for all of it. */
    public static class Viewport {
        private int height;

        public void setHeight(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }

    public final LinkedList<StrokeSegment> strokes = new LinkedList<>();
    public final List<GraphicsElement> graphics = new ArrayList<>();
    public final List<GraphicsElement> annotations = new ArrayList<>();
    public final List<Object> marks = new ArrayList<>();
    public final List<StrokeSegment> pendingList = new ArrayList<>();
    public final List<StrokeSegment> erasedList = new ArrayList<>();
    private final Viewport viewport = new Viewport();
    private final Paint inkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignPage() {
        inkPaint.setStyle(Paint.Style.STROKE);
        inkPaint.setStrokeCap(Paint.Cap.ROUND);
        inkPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public LinkedList<StrokeSegment> getStrokes() {
        return strokes;
    }

    public LinkedList<StrokeSegment> getStrokeSegments() {
        return strokes;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public List<TextElement> getTextElements() {
        List<TextElement> texts = new ArrayList<>();
        for (GraphicsElement g : graphics) {
            if (g instanceof TextElement) {
                texts.add((TextElement) g);
            }
        }
        return texts;
    }

    /** Nothing is loaded for a page before it is shown. */
    public void prepare() {
    }

    public boolean isEmpty() {
        return strokes.isEmpty() && graphics.isEmpty() && annotations.isEmpty();
    }

    public boolean hasUnsavedData() {
        return !pendingList.isEmpty() || !erasedList.isEmpty() || !graphics.isEmpty();
    }

    public boolean isDirty() {
        return hasUnsavedData();
    }

    public void clearSignData() {
        strokes.clear();
        graphics.clear();
        annotations.clear();
        marks.clear();
        pendingList.clear();
        erasedList.clear();
    }

    /** Frees the pictures' bitmaps and empties the page. */
    public void recycle() {
        for (GraphicsElement g : graphics) {
            if (g instanceof ImageElement && !((ImageElement) g).bitmap.isRecycled()) {
                ((ImageElement) g).bitmap.recycle();
            }
        }
        for (GraphicsElement g : annotations) {
            if (g instanceof ImageElement && !((ImageElement) g).bitmap.isRecycled()) {
                ((ImageElement) g).bitmap.recycle();
            }
        }
        clearSignData();
    }

    /**
     * Draws the page's ink and boxes onto the canvas, into the page's rectangle on screen (page
     * units as pixels when there is none); with no canvas there is nothing to draw.
     */
    public void refresh(Canvas canvas, RectF pageRect) {
        refresh(canvas, pageRect == null ? 0 : pageRect.left, pageRect == null ? 0 : pageRect.top,
                pageRect == null || pageRect.width() <= 0 ? 1 : pageRect.width(), 1);
    }

    void refresh(Canvas canvas, float originX, float originY, float scale, float penScale) {
        if (canvas == null) {
            return;
        }
        for (StrokeSegment stroke : strokes) {
            stroke.draw(canvas, inkPaint, scale, originX, originY, penScale);
        }
        for (GraphicsElement g : annotations) {
            g.draw(canvas);
        }
        for (GraphicsElement g : graphics) {
            g.draw(canvas);
        }
    }

    /**
     * The signatures placed on this page since the last save: one for each picture, placed in PDF
     * points from the bottom of the page.
     */
    public List<SignInfo> getSignInfoList(float pdfPageHeight, int pageIndex, SignUser user) {
        List<SignInfo> list = new ArrayList<>();
        for (GraphicsElement g : graphics) {
            if (g instanceof ImageElement) {
                float unitsToPoints = pointsPerUnit(g, pdfPageHeight);
                float left = (g.unitX - g.unitWidth / 2) * unitsToPoints;
                float bottom = (g.unitY + g.unitHeight / 2) * unitsToPoints;
                list.add(new SignInfo(pageIndex, new RectX(left, pdfPageHeight - bottom,
                        g.unitWidth * unitsToPoints, g.unitHeight * unitsToPoints), user,
                        DateFormats.format1.format(new Date())));
            }
        }
        return list;
    }

    /** The handwriting added since the last save as one signature, or null when there is none. */
    public SignInfo createSignInfo(float pdfPageHeight, int pageIndex, SignUser user) {
        if (pendingList.isEmpty()) {
            return null;
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (StrokeSegment stroke : pendingList) {
            for (GraphicsElement.Point p : stroke.points) {
                minX = Math.min(minX, p.x);
                minY = Math.min(minY, p.y);
                maxX = Math.max(maxX, p.x);
                maxY = Math.max(maxY, p.y);
            }
        }
        float unitsToPoints = graphics.isEmpty() ? pdfPageHeight : pointsPerUnit(graphics.get(0), pdfPageHeight);
        return new SignInfo(pageIndex, new RectX(minX * unitsToPoints, pdfPageHeight - maxY * unitsToPoints,
                (maxX - minX) * unitsToPoints, (maxY - minY) * unitsToPoints), user,
                DateFormats.format1.format(new Date()));
    }

    /** PDF points per page unit: a unit is the page's width, found from its height and shape. */
    private static float pointsPerUnit(GraphicsElement g, float pdfPageHeight) {
        if (g.pageView == null || g.pageView.getHeight() <= 0) {
            return 1;
        }
        return pdfPageHeight * g.pageView.getWidth() / g.pageView.getHeight();
    }

    /**
     * Marks the page's new ink and boxes as saved: the strokes count as permanent and the boxes as
     * annotations. They stay drawn over the page; nothing is written into the PDF page's content.
     */
    public void solidify(PDFPage page, DV_DocViewer docViewer, int pageIndex) throws PDFException {
        for (StrokeSegment stroke : pendingList) {
            stroke.permanent = true;
        }
        pendingList.clear();
        erasedList.clear();
        annotations.addAll(graphics);
        graphics.clear();
    }
}
