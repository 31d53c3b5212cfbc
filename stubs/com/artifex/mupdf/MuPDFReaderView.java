// Stand-in for the MuPDF viewer module (not served; a MuPDF document renderer cannot be had here): the reader with a viewing and a drawing
// mode; in drawing mode touches draw ink on the shown page with the set colour and width.
package com.artifex.mupdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MuPDFReaderView extends ReaderView {
    public enum Mode {
        Viewing, Selecting, Drawing
    }

    private Mode mode = Mode.Viewing;
    private MuPDFReaderViewListener listener;
    private MuPDFDrawViewListener drawListener;
    private int inkColor = 0xFFFF0000;
    private float paintStrokeWidth = 3f;

    public MuPDFReaderView(Context context) {
        super(context);
    }

    public MuPDFReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        updateChild();
    }

    public void setListener(MuPDFReaderViewListener listener) {
        this.listener = listener;
    }

    public void setOnDrawListener(MuPDFDrawViewListener drawListener) {
        this.drawListener = drawListener;
        updateChild();
    }

    public void setInkColor(int color) {
        inkColor = color;
        updateChild();
    }

    /** Stroke width in px. */
    public void setPaintStrokeWidth(float width) {
        paintStrokeWidth = width;
        updateChild();
    }

    private void updateChild() {
        if (getDisplayedView() != null) {
            onChildSetup(getDisplayedView());
        }
    }

    @Override
    protected void onChildSetup(View child) {
        if (child instanceof MuPDFPageView) {
            ((MuPDFPageView) child).setInk(inkColor, paintStrokeWidth, drawListener, mode == Mode.Drawing);
        }
    }

    @Override
    protected void onMoveToChild(int i) {
        if (listener != null) {
            listener.onMoveToChild(i);
        }
    }

    @Override
    protected void onTapMainDocArea() {
        if (listener != null) {
            listener.onTapMainDocArea();
        }
    }

    @Override
    protected void onDocMotion() {
        if (listener != null) {
            listener.onDocMotion();
        }
    }
}
