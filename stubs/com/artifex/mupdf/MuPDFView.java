// Stand-in for the MuPDF viewer module (not served; a MuPDF document renderer cannot be had here): a page view of the reader.
package com.artifex.mupdf;

public interface MuPDFView {

    /** Commits the strokes drawn on the page to the document; false when there were none. */
    boolean saveDraw();

    /** Drops the strokes not committed yet. */
    void cancelDraw();

    void deselectText();

    void deleteSelectedAnnotation();

    void releaseBitmaps();
}
