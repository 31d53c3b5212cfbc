// Stand-in for the MuPDF viewer module (not served; a MuPDF document renderer cannot be had here): the shared outline state (outlines are not offered, so it is only reset).
package com.artifex.mupdf;

public class OutlineActivityData {
    private static OutlineActivityData singleton;

    public static OutlineActivityData get() {
        return singleton;
    }

    public static void set(OutlineActivityData d) {
        singleton = d;
    }
}
