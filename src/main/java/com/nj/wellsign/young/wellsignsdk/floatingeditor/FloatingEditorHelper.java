package com.nj.wellsign.young.wellsignsdk.floatingeditor;

import android.view.ViewGroup;

/**
 * Told what happens in the floating text editor.
 */
public interface FloatingEditorHelper {

    /** The editor is on screen inside the given content view. */
    void onAttached(ViewGroup decoratedContentView);

    /** The text was confirmed with the colour index and the alignment (0 left, 1 centre, 2 right). */
    void onSubmit(String text, int colorIndex, int align);

    void onCancel();
}
