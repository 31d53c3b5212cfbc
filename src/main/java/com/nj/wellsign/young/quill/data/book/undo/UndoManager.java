package com.nj.wellsign.young.quill.data.book.undo;

import android.view.MotionEvent;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.PageEventListener;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.StrokeSegment;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Records the strokes written and wiped on each page so they can be undone and redone. Every
 * change is applied through the listener when one is set (it puts the strokes into its view),
 * else straight on the writing view.
 */
public class UndoManager {

    /** Hands the writing view's touches to the listener. */
    public class TouchHandler {
        public void overlayViewTouch(MotionEvent event) {
            if (listener != null) {
                listener.overlayViewTouch(event);
            }
        }
    }

    private static class Action {
        final HandWriterView view;
        final SignPage page;
        final int pageIndex;
        final LinkedList<StrokeSegment> strokes;
        final boolean added;

        Action(HandWriterView view, SignPage page, int pageIndex, LinkedList<StrokeSegment> strokes, boolean added) {
            this.view = view;
            this.page = page;
            this.pageIndex = pageIndex;
            this.strokes = strokes;
            this.added = added;
        }
    }

    private static UndoManager instance;

    private final List<Action> undoList = new ArrayList<>();
    private final List<Action> redoList = new ArrayList<>();
    private final TouchHandler touchHandler = new TouchHandler();
    private PageEventListener listener;
    private DV_PageContainer pageContainer;

    public static synchronized UndoManager getInstance() {
        if (instance == null) {
            instance = new UndoManager();
        }
        return instance;
    }

    public void setListener(PageEventListener listener) {
        this.listener = listener;
    }

    public void setPageContainer(DV_PageContainer pageContainer) {
        this.pageContainer = pageContainer;
    }

    public TouchHandler getTouchHandler() {
        return touchHandler;
    }

    /** Forgets all recorded changes. */
    public void clear() {
        undoList.clear();
        redoList.clear();
    }

    /** The strokes were written on the page of the given index. */
    public void addStrokes(HandWriterView view, SignPage page, int pageIndex, LinkedList<StrokeSegment> strokes) {
        Action action = new Action(view, page, pageIndex, strokes, true);
        apply(action, true);
        undoList.add(action);
        redoList.clear();
    }

    /** The strokes were wiped from the page of the given index. */
    public void removeStrokes(HandWriterView view, SignPage page, int pageIndex, LinkedList<StrokeSegment> strokes) {
        Action action = new Action(view, page, pageIndex, strokes, false);
        apply(action, true);
        undoList.add(action);
        redoList.clear();
    }

    /** Takes back the last change made on the page of the given index. */
    public void undo(int pageIndex) {
        Action action = lastOf(undoList, pageIndex);
        if (action != null) {
            undoList.remove(action);
            apply(action, false);
            redoList.add(action);
        }
    }

    /** Makes the last undone change of the page of the given index again. */
    public void redo(int pageIndex) {
        Action action = lastOf(redoList, pageIndex);
        if (action != null) {
            redoList.remove(action);
            apply(action, true);
            undoList.add(action);
        }
    }

    private static Action lastOf(List<Action> list, int pageIndex) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).pageIndex == pageIndex) {
                return list.get(i);
            }
        }
        return null;
    }

    /** Applies the action forwards, or backwards when forwards is false. */
    private void apply(Action action, boolean forwards) {
        boolean add = action.added == forwards;
        if (listener != null) {
            if (add) {
                listener.add(action.page, action.strokes);
            } else {
                listener.remove(action.page, action.strokes);
            }
        } else if (add) {
            action.view.add(action.strokes, action.page);
        } else {
            action.view.remove(action.strokes, action.page);
        }
        if (pageContainer != null) {
            pageContainer.run();
        }
    }
}
