package com.nj.wellsign.young.wellsignsdk.entrance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.pdf.RenderContext;
import com.zaltero.gsdk.pdf.Renderer;
import com.zaltero.gsdk.utils.FileHandler;
import com.zaltero.gsdk.utils.SizeF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry to the signing module: its licence state, its data folder, page counts and thumbnails of
 * PDF files.
 */
public class WellSign {

    /** Told when a background job ends. */
    public interface HQNormalCallBack {
        void onFinished(boolean success);
    }

    /** Told when the reader has been scrolled to the end of the document. */
    public interface HQScrollBottomCallBack {
        void onScrollBottom();
    }

    /** Width of a page thumbnail, in pixels. */
    private static final int THUMB_WIDTH = 180;

    private static WellSign instance;

    private BrushOptions brushOptions;
    private PDFDocument pdfDocumentForThumb;

    private WellSign() {
    }

    /** The module; a context, the first time one is given, places its data folder in the app's files. */
    public static synchronized WellSign getInstance(Context context) {
        if (instance == null) {
            instance = new WellSign();
        }
        if (context != null && AppConfig.rootPath == null) {
            File dir = context.getExternalFilesDir(null);
            AppConfig.rootPath = (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + "/wellsign";
            AppConfig.cameraPath = AppConfig.rootPath + "/camera";
        }
        return instance;
    }

    /**
     * The module's handwriting features are unlocked by a licence, which this app never registers,
     * so they stay locked.
     */
    public static boolean isPermissionGranted() {
        return false;
    }

    /** Authority of the app's FileProvider, through which the camera writes its photo. */
    public static void setHQFileProvider(String authority) {
        AppConfig.fileProviderAuthority = authority;
    }

    /** The PDF engine is loaded on first use, so there is nothing to start here. */
    public static void initZalteroPDFLibrary() {
    }

    /** The number of pages of the PDF, or 0 when it cannot be read. */
    public static int getPdfPageCount(String path) {
        try {
            PDFDocument document = PDFDocument.open(FileHandler.create(path, FileHandler.FILEMODE_READONLY),
                    AppConfig.pdfPassword == null ? null : AppConfig.pdfPassword.getBytes());
            int count = document.countPages();
            document.close();
            return count;
        } catch (PDFException e) {
            return 0;
        }
    }

    /** Adds count blank A4 pages at the end of the PDF file. */
    public static void addPage(String path, int count) {
        PDFDocument document = null;
        try {
            document = PDFDocument.open(FileHandler.create(path, FileHandler.FILEMODE_READONLY),
                    AppConfig.pdfPassword == null ? null : AppConfig.pdfPassword.getBytes());
            for (int i = 0; i < count; i++) {
                document.createPage(document.countPages()).setSize(595.44f, 841.68f);
            }
            String temp = path + ".tmpwellsign.pdf";
            Progress progress = document.startSaveToFile(FileHandler.create(temp, FileHandler.FILEMODE_TRUNCATE), 8);
            while (progress.continueProgress(0) == 1) {
                // keep saving
            }
            progress.release();
            document.close();
            document = null;
            new File(path).delete();
            new File(temp).renameTo(new File(path));
        } catch (PDFException e) {
            e.printStackTrace();
            if (document != null) {
                try {
                    document.close();
                } catch (PDFException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    public BrushOptions getBrushOptions() {
        return brushOptions;
    }

    /** Opens the PDF the thumbnails are drawn from. */
    public void startRenderPdfThumb(String path) {
        if (pdfDocumentForThumb != null) {
            return;
        }
        try {
            pdfDocumentForThumb = PDFDocument.open(FileHandler.create(path, FileHandler.FILEMODE_READONLY),
                    AppConfig.pdfPassword == null ? null : AppConfig.pdfPassword.getBytes());
        } catch (PDFException e) {
            pdfDocumentForThumb = null;
        }
    }

    public void switchPDFDocumentForThumb(String path) {
        destoryPDFDocumentForThumb();
        startRenderPdfThumb(path);
    }

    public void destoryPDFDocumentForThumb() {
        if (pdfDocumentForThumb != null) {
            try {
                pdfDocumentForThumb.close();
            } catch (PDFException e) {
                e.printStackTrace();
            }
            pdfDocumentForThumb = null;
        }
    }

    public PDFDocument getPdfDocumentForThumb() {
        return pdfDocumentForThumb;
    }

    /**
     * Thumbnails of the pages from index first to last (0-based, both included), scale times the
     * usual width; null when there is no such page or the PDF cannot be read.
     */
    public List<Bitmap> getPDFBitmap(int first, int last, int scale, String path) {
        startRenderPdfThumb(path);
        if (pdfDocumentForThumb == null) {
            return null;
        }
        try {
            int count = pdfDocumentForThumb.countPages();
            if (first >= count) {
                return null;
            }
            List<Bitmap> bitmaps = new ArrayList<>();
            for (int i = first; i <= Math.min(last, count - 1); i++) {
                bitmaps.add(renderThumb(pdfDocumentForThumb.getPage(i), THUMB_WIDTH * scale));
            }
            return bitmaps;
        } catch (PDFException e) {
            return null;
        }
    }

    private static Bitmap renderThumb(PDFPage page, int width) throws PDFException {
        SizeF size = page.getSize();
        int height = (int) (width * size.getHeight() / size.getWidth());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Progress parse = page.startParse(0);
        while (parse.continueProgress(30) == 1) {
            // keep parsing
        }
        parse.release();
        Matrix matrix = page.getDisplayMatrix(0, 0, width, height, 0);
        Renderer renderer = Renderer.create(bitmap);
        RenderContext context = RenderContext.create();
        context.setMatrix(matrix);
        Progress render = page.startRender(context, renderer, 0);
        while (render.continueProgress(0) == 1) {
            // keep rendering
        }
        render.release();
        context.release();
        renderer.release();
        return bitmap;
    }
}
