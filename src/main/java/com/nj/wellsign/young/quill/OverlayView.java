package com.nj.wellsign.young.quill;

import android.graphics.Canvas;

/**
 * Something drawn over a page of the writing view, such as a picture or a text box; ToolType
 * names what a touch on the writing view does.
 */
public abstract class OverlayView {

    public enum ToolType {
        /** Touches write ink. */
        FOUNTAINPEN,
        /** Touches wipe ink away. */
        ERASER,
        /** Touches scroll the pages and pick up pictures and text boxes. */
        MOVE,
        /** Touches pick up and move pictures and text boxes. */
        IMAGE,
        /** Touches mark where a signature goes; handled like MOVE. */
        SIGNAREA
    }

    public abstract void draw(Canvas canvas);
}
