package com.nj.wellsign.young.quill;

import android.view.MotionEvent;

import java.util.LinkedList;

/**
 * Told by the UndoManager to put ink or boxes onto a page or take them off, when they are
 * written, wiped, undone or redone; also sees every touch of the writing view.
 */
public interface PageEventListener {

    void add(SignPage page, LinkedList<StrokeSegment> strokes);

    void remove(SignPage page, LinkedList<StrokeSegment> strokes);

    void add(SignPage page, OverlayView view);

    void remove(SignPage page, OverlayView view);

    /** A page was added at the given index. */
    void add(SignPage page, int index);

    /** The page at the given index was removed. */
    void remove(SignPage page, int index);

    void overlayViewTouch(MotionEvent event);
}
