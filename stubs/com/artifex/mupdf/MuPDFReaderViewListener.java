// Stand-in for the MuPDF viewer module (not served; a MuPDF document renderer cannot be had here): told about page changes, taps and motion in the reader.
package com.artifex.mupdf;

public interface MuPDFReaderViewListener {

    void onMoveToChild(int i);

    void onTapMainDocArea();

    void onDocMotion();

    void onHit(Hit item);
}
