// Stand-in for the MuPDF viewer module (not served; a MuPDF document renderer cannot be had here): what a tap on a page hit.
package com.artifex.mupdf;

public enum Hit {
    Nothing, Widget, Annotation
}
