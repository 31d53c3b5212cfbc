package com.nj.wellsign.young.quill.data.document;

import android.content.Context;

/**
 * What a book of pages is made in: the app's context.
 */
public class DocumentContext {

    private final Context context;

    public DocumentContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
