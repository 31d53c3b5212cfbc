// Stand-in for the MuPDF viewer module (not served; a MuPDF document renderer cannot be had here): opens the PDF with
// android.graphics.pdf.PdfRenderer, renders pages to bitmaps and keeps committed ink strokes. save() writes the
// document again with android.graphics.pdf.PdfDocument: each page as a bitmap with its ink drawn on it.
package com.artifex.mupdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuPDFCore {
    private static final String TAG = "MuPDFCore";
    private final File file;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    /** Committed strokes per page, in fractions of the page size. */
    private final Map<Integer, List<Ink>> ink = new HashMap<>();

    static final class Ink {
        final List<PointF> points;
        final int color;
        /** Line width as a fraction of the page width. */
        final float width;

        Ink(List<PointF> points, int color, float width) {
            this.points = points;
            this.color = color;
            this.width = width;
        }
    }

    /**
     * Opens the file through PdfRenderer, which rejects password-protected documents, whereas
     * MuPDF's core can open them and take a password through authenticatePassword.
     */
    public MuPDFCore(Context context, String path) throws IOException {
        file = new File(path);
        open();
    }

    private void open() throws IOException {
        descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        renderer = new PdfRenderer(descriptor);
    }

    public synchronized int countPages() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    /** Page height divided by page width. */
    public synchronized float getPageRatio(int index) {
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            return (float) page.getHeight() / page.getWidth();
        } finally {
            page.close();
        }
    }

    /** The page, with its committed ink, as a bitmap of the given width. */
    public synchronized Bitmap renderPage(int index, int width) {
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            int height = Math.max(1, width * page.getHeight() / page.getWidth());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            drawInk(new Canvas(bitmap), index, width, height);
            return bitmap;
        } finally {
            page.close();
        }
    }

    synchronized void addInk(int page, List<List<PointF>> strokes, int color, float width) {
        List<Ink> list = ink.get(page);
        if (list == null) {
            list = new ArrayList<>();
            ink.put(page, list);
        }
        for (List<PointF> stroke : strokes) {
            list.add(new Ink(stroke, color, width));
        }
    }

    static void drawStroke(Canvas canvas, List<PointF> points, int color, float width, int pageWidth, int pageHeight) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(width * pageWidth);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            float x = points.get(i).x * pageWidth;
            float y = points.get(i).y * pageHeight;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }

    private void drawInk(Canvas canvas, int index, int width, int height) {
        List<Ink> list = ink.get(index);
        if (list != null) {
            for (Ink stroke : list) {
                drawStroke(canvas, stroke.points, stroke.color, stroke.width, width, height);
            }
        }
    }

    /** True while committed ink is not written to the file. */
    public synchronized boolean hasChanges() {
        return !ink.isEmpty();
    }

    /** Writes the document with its committed ink back to the file. */
    public synchronized void save() {
        if (ink.isEmpty() || renderer == null) {
            return;
        }
        File tmp = new File(file.getPath() + ".tmp");
        PdfDocument document = new PdfDocument();
        try {
            // Each page is rendered to a bitmap at twice its point size and written back as that
            // image with the ink painted on, so text and vector content turn into pixels; MuPDF's
            // core instead keeps the page content and adds the strokes as ink annotations.
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                int width = page.getWidth();
                int height = page.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                page.close();
                PdfDocument.Page out = document.startPage(new PdfDocument.PageInfo.Builder(width, height, i + 1).create());
                out.getCanvas().drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
                drawInk(out.getCanvas(), i, width, height);
                document.finishPage(out);
                bitmap.recycle();
            }
            try (OutputStream os = new FileOutputStream(tmp)) {
                document.writeTo(os);
            }
            close();
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot replace " + file);
            }
            ink.clear();
            open();
        } catch (IOException e) {
            Log.e(TAG, "save failed", e);
        } finally {
            document.close();
        }
    }

    private void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "close failed", e);
        }
        renderer = null;
        descriptor = null;
    }

    public synchronized void onDestroy() {
        close();
    }
}
