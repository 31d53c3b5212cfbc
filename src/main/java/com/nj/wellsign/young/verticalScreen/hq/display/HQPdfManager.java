/*
 * Stamps a text watermark onto every page of a PDF file in place, using a PDF SDK. Values from a
 * plain settings holder are copied into the SDK's watermark setting and text property. The file is
 * opened read-only, and each page is parsed, has its old watermarks removed and gets the new
 * watermark. The document is then saved back over the same path, and the callback gets true on
 * success or false when the SDK throws a PDFException.
 */
package com.nj.wellsign.young.verticalScreen.hq.display;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.FontManager;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.PDFWatermark;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.utils.FileHandler;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils2;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

public class HQPdfManager {

    /**
     * Defaults are no offset, unit scale, no rotation, opacity 0, font 2, size 10 and line spacing
     * 1. The constants equal the default values for position, font and alignment.
     */
    public static class HQWaterMarkSettings {
        public int position;
        public String text;
        public float offsetX = 0.0f;
        public float offsetY = 0.0f;
        public float scaleX = 1.0f;
        public float scaleY = 1.0f;
        public float rotation = 0;
        public int opacity = 0;
        public int font = 2;
        public float fontSize = 10.0f;
        public long color = 0;
        public float lineSpace = 1.0f;
        public int alignment = 0;

        public static final int POS_TOPLEFT = 0;
        public static final int FONTSTYLE_SERIF = 2;
        public static final int TEXTALIGNMENT_LEFT = 0;
    }

    /**
     * When the path or the watermark text is empty, this returns without calling the callback, so
     * the caller gets no result at all. settings must be non-null.
     */
    public static void insertHQWaterMark(String filePath, String password, HQWaterMarkSettings settings, WellSign.HQNormalCallBack callBack) {
        //文件路径不能为空，水印文字不能为空
        if (StringUtils2.isEmpty(filePath) || StringUtils2.isEmpty(settings.text)) {
            return;
        }
        insertWaterMark(filePath, password, settings, callBack);
    }

    private static void insertWaterMark(String filePath, String password, HQWaterMarkSettings settings, WellSign.HQNormalCallBack callBack) {

        // An empty or missing password becomes an empty string, so getBytes() below always has a
        // string to work on.
        if (StringUtils2.isEmpty(password))
            password = "";

        PDFWatermark.WatermarkSetting wmSetting = new PDFWatermark.WatermarkSetting();
        wmSetting.flags = 2;
        wmSetting.offsetX = settings.offsetX;
        wmSetting.offsetY = settings.offsetY;
        wmSetting.opacity = settings.opacity;
        wmSetting.position = settings.position;
        wmSetting.rotation = settings.rotation;
        wmSetting.scaleX = settings.scaleX;
        wmSetting.scaleY = settings.scaleY;

        PDFWatermark.WatermarkTextProperty textProperty = new PDFWatermark.WatermarkTextProperty();
        textProperty.fontSize = settings.fontSize;
        textProperty.color = settings.color;
        textProperty.lineSpace = settings.lineSpace;
        textProperty.alignment = settings.alignment;

        FileHandler inFileHandler = null;
        PDFDocument doc = null;
        PDFWatermark wmHandler = null;
        FileHandler outFileHandler = null;
        try {
            inFileHandler = FileHandler.create(filePath, FileHandler.FILEMODE_READONLY);
            // The font is created from the settings' font number before the document is opened,
            // and the watermark handler is built once and reused for all pages.
            textProperty.font = FontManager.createStandard(settings.font);
            doc = PDFDocument.open(inFileHandler, password.getBytes());
            wmHandler = PDFWatermark.create(doc, settings.text, textProperty, wmSetting);
            for (int i = 0; i < doc.countPages(); i++) {
                PDFPage page = doc.getPage(i);
                // Each page is parsed fully before its watermarks are touched.
                // continueProgress(30) is repeated until it returns something other than 1, and a
                // null progress means there is nothing to wait for.
                Progress progress = page.startParse(0);
                if (progress != null) {
                    // 1 means the progress is not finished yet
                    int state = 1;
                    while (state == 1) {
                        state = progress.continueProgress(30);
                    }
                    progress.release();
                }
                page.removeWatermarks();
                wmHandler.insertToPage(page);
                doc.closePage(page);
            }
            wmHandler.release();
            wmHandler = null;
            // The output handler truncates the same path that the input handler still has open.
            // The document is saved into it, and only afterwards are the document and the input
            // handler released.
            outFileHandler = FileHandler.create(filePath, FileHandler.FILEMODE_TRUNCATE);
            Progress progress = doc.startSaveToFile(outFileHandler, 2);
            if (progress != null) {
                int state = 1;
                while (state == 1) {
                    state = progress.continueProgress(30);
                }
                progress.release();
            }
            outFileHandler.release();
            outFileHandler = null;
            doc.close();
            doc = null;
            inFileHandler.release();
            inFileHandler = null;
            callBack.onFinished(true);
        } catch (PDFException e) {
            e.printStackTrace();
            try { if (wmHandler != null) wmHandler.release(); } catch (Exception ignored) { }
            try { if (outFileHandler != null) outFileHandler.release(); } catch (Exception ignored) { }
            try { if (doc != null) doc.close(); } catch (Exception ignored) { }
            try { if (inFileHandler != null) inFileHandler.release(); } catch (Exception ignored) { }
            callBack.onFinished(false);
        }
    }
}
