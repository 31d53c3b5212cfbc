// Stand-in for the MuPDF viewer module (not served; a MuPDF document renderer cannot be had here): the shared last search result (search is not offered, so it is only reset).
package com.artifex.mupdf;

public class SearchTaskResult {
    private static SearchTaskResult singleton;

    public static SearchTaskResult get() {
        return singleton;
    }

    public static void set(SearchTaskResult r) {
        singleton = r;
    }
}
