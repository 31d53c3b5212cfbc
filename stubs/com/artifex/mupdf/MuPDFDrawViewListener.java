// Stand-in for the MuPDF viewer module (not served; a MuPDF document renderer cannot be had here): told about the strokes drawn in drawing mode.
package com.artifex.mupdf;

public interface MuPDFDrawViewListener {

    void onTouchStart(float x, float y);

    void onTouchMove(float x, float y);

    void onTouchUp();
}
