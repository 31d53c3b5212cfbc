package com.nj.wellsign.young.quill.support;

import android.content.Context;

/**
 * Start-up of the handwriting engine. It is plain Java and needs nothing loaded.
 */
public class QuillSupport {

    private QuillSupport() {
    }

    public static void init(Context context) {
    }
}
