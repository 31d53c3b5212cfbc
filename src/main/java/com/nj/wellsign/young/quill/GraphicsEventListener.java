package com.nj.wellsign.young.quill;

/**
 * Told what the user does on the writing view.
 */
public interface GraphicsEventListener {

    /** A swipe towards the previous page; true when handled. */
    boolean onPrePage(float velocity);

    /** A swipe towards the next page; true when handled. */
    boolean onNextPage(float velocity);

    void onSingleClick();

    /** A box was picked (its toolbar should show), or null when none is picked any more. */
    void onShowGrahicsToolBar(GraphicsElement graphics);

    void onShowTextViewListener(TextElement text);

    void onEditTextListener(TextElement text);

    void onPickImageListener(ImageElement image);

    void onEditImageListener(ImageElement image);

    void onPickAreaListener(AreaElement area);

    /** Ink or boxes of the page changed. */
    void onGraphicsChanged(int pageIndex, boolean isModified);

    /** A stroke was finished. */
    void onStrokeFinishedListener();

    void onParsePDFBitmap(int width, int height, float zoom, boolean isFullZoom);
}
