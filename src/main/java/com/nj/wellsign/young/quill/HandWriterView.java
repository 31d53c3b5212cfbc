/*
 * A view that lays handwriting over document pages: touches are routed by tool type to writing,
 * wiping or picking boxes, and any gesture not used here is handed to the page container, which
 * then gets the rest of that gesture. Points are stored per SignPage in page units, measured from
 * the page view's top-left corner and divided by its width. onDraw rebuilds the offscreen bitmap
 * each frame: it draws the background, then every visible page's ink, then the stroke in progress.
 * onSizeChanged must run before anything is drawn, and startInput must be called before the pen
 * writes.
 */
package com.nj.wellsign.young.quill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.nj.wellsign.young.quill.data.book.undo.UndoManager;
import com.nj.wellsign.young.quill.data.model.Book;
import com.nj.wellsign.young.verticalScreen.hq.display.SignVerticalViewActivity;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.zaltero.gsdk.pdf.PDFDocument;

import java.util.LinkedList;

/**
 * The writing view. With the pen, a touch writes a stroke onto the page under it; with the eraser
 * it wipes strokes; otherwise it picks up and moves pictures and text boxes, and hands the rest
 * to the page container to scroll. Ink is kept per page in page units and drawn into the bitmap
 * behind canvas, which onDraw shows.
 */
public class HandWriterView extends View {

    /** Told when the reading or writing state changes. */
    public interface ZoomCallback {
        void onReadStatechanged();

        /**
         * setToolType calls this with true for any tool other than MOVE.
         */
        void onStatechanged(boolean isEdit);
    }

    /** The pen's tools; while save is on, pen colour and width changes are kept in the settings. */
    public static class ToolBox {
        /**
         * Only setPenColor and setPenThickness check this flag; setInitPenThickness never writes
         * to the settings.
         */
        private boolean save = true;

        public void setSave(boolean save) {
            this.save = save;
        }
    }

    /** Touches at least this share of the pad's height across are taken for a palm and ignored. */
    private static final float PALM_SHARE = 0.08f;

    /**
     * Wraps bitmap. Both are set in onSizeChanged and nulled in destroy, and onDraw draws nothing
     * while canvas is null.
     */
    public Canvas canvas;
    public Bitmap bitmap;
    public boolean isEraseMode;
    public boolean widthStandard;
    public boolean isGraphicsMoving;
    public boolean autoDetectePen;
    public boolean onlyEPenInput;
    /**
     * When true, the next onDocumentReloaded clears it and reports onFinished(true) once; while it
     * is false, reloads are not reported.
     */
    public boolean reloadFlag;
    public boolean showHQTimeStempToolBar;
    /**
     * While a box is held here its selected flag is true; dismissGraphicsSelect clears both
     * together.
     */
    public GraphicsElement currentSelectedGraphics;
    /**
     * Index of the page last made current, either by caculatePageIndexAndCallBack or by
     * graphicsAt; it is what the undo manager and listener are given.
     */
    public int indexPage;
    public DV_PageContainer pageContainer;
    public Book book;
    public WellSign.HQNormalCallBack hqNormalCallBack;
    public SignVerticalViewActivity.HQPageIndexChangedCallback pageIndexChangedCallback;

    private OverlayView.ToolType toolType = OverlayView.ToolType.FOUNTAINPEN;
    private int penColor = Color.BLACK;
    private float penThickness = 10.5f;
    /**
     * Target of the add and remove overloads that take no page, and of clear and the eraser.
     */
    private SignPage page;
    private DV_PageView pageView;
    private UndoManager undoMgr;
    /**
     * When null, strokes are put on or taken off pages directly and nothing can undo them.
     */
    private UndoManager graphicsModifiedListener;
    private GraphicsEventListener inputListener;
    private ZoomCallback zoomCallback;
    private WellSign.HQScrollBottomCallBack scrollBottomCallBack;
    private BitmapPool bitmapPool;
    private SharedPreferences settings;
    private final ToolBox toolBox = new ToolBox();
    /**
     * False until startInput, so until then pen touches go to the container.
     */
    private boolean inputEnabled;
    private boolean changePage;
    private Bitmap background;
    /**
     * Zero until initPalmShield runs, and isPalm treats zero as no palm check.
     */
    private float palmSize;
    /**
     * Only its height is used: ink is clipped to a band of that height at the top of the view.
     */
    private RectF pdfDisplayRect;

    /**
     * The stroke being drawn. It is on no page yet, so onDraw draws it separately.
     */
    private StrokeSegment currentStroke;
    /**
     * The page the stroke began on. Every point of the stroke is measured against that page's
     * view, even if the finger crosses onto another page.
     */
    private SignPage strokePage;
    private float lastX;
    private float lastY;
    /**
     * Reset on every ACTION_DOWN. Once set, every later event of that gesture goes straight to the
     * container.
     */
    private boolean passingToContainer;
    private final float penScale;
    private final Paint inkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HandWriterView(Context context) {
        this(context, null);
    }

    public HandWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, a density of 3 gives 0.3. This factor scales ink widths when drawing and
        // the eraser's reach.
        penScale = context.getResources().getDisplayMetrics().density / 10f;
        inkPaint.setStyle(Paint.Style.STROKE);
        inkPaint.setStrokeCap(Paint.Cap.ROUND);
        inkPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    // ---- settings

    public void loadSettings(SharedPreferences prefs) {
        settings = prefs;
        // The current values act as defaults for missing keys, and prefs is kept so that later
        // changes can be written back.
        penColor = prefs.getInt("pen_color", penColor);
        penThickness = prefs.getFloat("pen_thickness", penThickness);
        autoDetectePen = prefs.getBoolean("auto_detecte_pen", autoDetectePen);
    }

    public int getPenColor() {
        return penColor;
    }

    public void setPenColor(int color) {
        penColor = color;
        if (toolBox.save && settings != null) {
            settings.edit().putInt("pen_color", color).apply();
        }
    }

    public float getPenThickness() {
        return penThickness;
    }

    public void setPenThickness(float thickness) {
        penThickness = thickness;
        if (toolBox.save && settings != null) {
            settings.edit().putFloat("pen_thickness", thickness).apply();
        }
    }

    /** Sets the width without keeping it in the settings. */
    public void setInitPenThickness(float thickness) {
        penThickness = thickness;
    }

    public OverlayView.ToolType getToolType() {
        return toolType;
    }

    public void setToolType(OverlayView.ToolType type) {
        toolType = type;
        if (zoomCallback != null) {
            zoomCallback.onStatechanged(type != OverlayView.ToolType.MOVE);
        }
    }

    public ToolBox getToolBox() {
        return toolBox;
    }

    /** The pen tools are always at hand on this view, so there is nothing to switch. */
    public void setToolbox(boolean enabled) {
    }

    public void startInput() {
        inputEnabled = true;
    }

    public void stopInput() {
        inputEnabled = false;
        // The stroke in progress is dropped without being put on any page.
        currentStroke = null;
    }

    /** The pad has no pinch zoom, so there is nothing to switch. */
    public void setZoom(boolean zoom) {
    }

    /** Sets the pad's height, from which the size of a palm touch is judged. */
    public void initPalmShield(int height, Context context) {
        // For example, a height of 2000 pixels makes any touch 160 pixels or more across count as
        // a palm.
        palmSize = height * PALM_SHARE;
    }

    public void setInitBackground(Bitmap background, Context context) {
        this.background = background;
        invalidate();
    }

    // ---- pages

    public Book getBook() {
        return book;
    }

    public SignPage getPage() {
        return page;
    }

    public void setPage(SignPage page) {
        this.page = page;
        invalidate();
    }

    public DV_PageView getPageView() {
        return pageView;
    }

    public void setPageView(DV_PageView pageView) {
        this.pageView = pageView;
    }

    /** While the pages are changing, the pen writes nothing. */
    public void setChangePage(boolean changePage) {
        this.changePage = changePage;
    }

    /** Writing goes to the page shown by the given view from now on; a new index is reported. */
    public void caculatePageIndexAndCallBack(DV_PageView view) {
        int index = view.getPageIndex();
        if (book != null) {
            // The current page is fetched again even when the index has not changed; only a
            // changed index is reported below.
            page = book.createPage(book.getLastPage(), index);
            book.setCurrentPage(page);
        }
        pageView = view;
        if (index != indexPage) {
            indexPage = index;
            if (pageIndexChangedCallback != null) {
                pageIndexChangedCallback.onPageIndexChanged(index);
            }
        }
    }

    /** Strokes are kept in page units, so there is nothing to convert before saving. */
    public void caculatePagessolidifyPointsIfNeeded() {
    }

    /** Strokes are kept in page units, so there is nothing to convert before saving. */
    public void caculateSwpStrokesSolidfyPoints() {
    }

    public void setUndoMgr(UndoManager undoManager) {
        undoMgr = undoManager;
    }

    public UndoManager getUndoMgr() {
        return undoMgr;
    }

    /** Written and wiped strokes go through this manager, which can undo them. */
    public void setOnGraphicsModifiedListener(UndoManager listener) {
        graphicsModifiedListener = listener;
    }

    public void setOnInputListener(GraphicsEventListener listener) {
        inputListener = listener;
    }

    public void setZoomCallback(ZoomCallback callback) {
        zoomCallback = callback;
    }

    public void setScrollBottomCallBack(WellSign.HQScrollBottomCallBack callBack) {
        scrollBottomCallBack = callBack;
    }

    /** Told by the page container when the last page has been scrolled to its end. */
    public void onScrollToBottom() {
        if (scrollBottomCallBack != null) {
            scrollBottomCallBack.onScrollBottom();
        }
    }

    /** Told by the page container when a document has been loaded again. */
    public void onDocumentReloaded() {
        if (reloadFlag) {
            reloadFlag = false;
            if (hqNormalCallBack != null) {
                hqNormalCallBack.onFinished(true);
            }
        }
    }

    /** The document is drawn by the page views; the pad draws only ink over it. */
    public void setPdfDocument(PDFDocument document) {
    }

    /** The drawing bitmap is taken from this pool. */
    public void setBitmapPool(BitmapPool pool) {
        bitmapPool = pool;
    }

    /** Redraws the ink once a page's size is known. */
    public void setPageSizeTaskCallback() {
        if (pageContainer != null) {
            pageContainer.setPageSizeTaskCallback(new DV_PageContainer.PageSizeTaskCallback() {
                @Override
                public void onFinished(int pageIndex) {
                    // postInvalidate works from any thread, unlike invalidate.
                    postInvalidate();
                }
            });
        }
    }

    /** The pages are centred by the container, so the centre is not needed here. */
    public void setmPdfCenterPosition(PointF center) {
    }

    /** Ink is drawn only inside this part of the view. */
    public void setmPdfDisplayRect(RectF rect) {
        pdfDisplayRect = rect;
    }

    // ---- strokes and boxes

    /** Puts the strokes on the current page. */
    public void add(LinkedList<StrokeSegment> strokes) {
        add(strokes, page);
    }

    public void add(LinkedList<StrokeSegment> strokes, SignPage target) {
        if (target == null) {
            return;
        }
        // A stroke found in erasedList was wiped but never saved, so it only leaves that list. Any
        // other stroke is marked pending. For example, a stroke written and then wiped ends up in
        // neither list.
        target.strokes.addAll(strokes);
        for (StrokeSegment stroke : strokes) {
            if (!target.erasedList.remove(stroke)) {
                target.pendingList.add(stroke);
            }
        }
        invalidate();
    }

    /** Takes the strokes off the current page. */
    public void remove(LinkedList<StrokeSegment> strokes) {
        remove(strokes, page);
    }

    public void remove(LinkedList<StrokeSegment> strokes, SignPage target) {
        if (target == null) {
            return;
        }
        // The reverse of add: a stroke that is still pending simply stops being pending, while an
        // older one is recorded as erased.
        target.strokes.removeAll(strokes);
        for (StrokeSegment stroke : strokes) {
            if (!target.pendingList.remove(stroke)) {
                target.erasedList.add(stroke);
            }
        }
        invalidate();
    }

    /** Places a picture or text box on the current page and picks it. */
    public void add(OverlayView view) {
        // Anything that is not a GraphicsElement is ignored without notice.
        if (page == null || !(view instanceof GraphicsElement)) {
            return;
        }
        GraphicsElement graphics = (GraphicsElement) view;
        page.graphics.add(graphics);
        // Unpicks the previous box without redrawing, since invalidate below redraws once.
        dismissGraphicsSelect(false);
        graphics.selected = true;
        currentSelectedGraphics = graphics;
        invalidate();
        if (inputListener != null) {
            inputListener.onGraphicsChanged(indexPage, true);
        }
    }

    /** Takes a picture or text box, with its timestamp, off its page. */
    public void remove(OverlayView view) {
        if (book != null) {
            // Every page is searched, because the box may sit on a page other than the current
            // one.
            for (SignPage p : book.getPages()) {
                p.graphics.remove(view);
                p.annotations.remove(view);
            }
        } else if (page != null) {
            page.graphics.remove(view);
            page.annotations.remove(view);
        }
        if (view instanceof GraphicsElement && ((GraphicsElement) view).timestamp != null) {
            // The timestamp box is taken off through this same method.
            remove(((GraphicsElement) view).timestamp);
        }
        if (view == currentSelectedGraphics) {
            currentSelectedGraphics = null;
            callShowViewListener(null);
        }
        invalidate();
        if (inputListener != null) {
            inputListener.onGraphicsChanged(indexPage, true);
        }
    }

    /** Wipes all ink and boxes of the current page. */
    public void clear() {
        if (page == null) {
            return;
        }
        // A copy, because removing changes page.strokes. Passing the live list would empty it
        // before remove's loop records the erased strokes.
        LinkedList<StrokeSegment> all = new LinkedList<>(page.strokes);
        if (!all.isEmpty()) {
            if (graphicsModifiedListener != null) {
                graphicsModifiedListener.removeStrokes(this, page, indexPage, all);
            } else {
                remove(all);
            }
        }
        // The toolbar is hidden and the pick dropped only when the picked box is on this page.
        // Boxes are cleared directly, without the undo manager.
        if (page.graphics.contains(currentSelectedGraphics)) {
            dismissGraphicsToolBar(true);
        }
        page.graphics.clear();
        invalidate();
    }

    public void refresh() {
        postInvalidate();
    }

    /** Tells the listener which box is picked, or null. */
    public void callShowViewListener(GraphicsElement graphics) {
        if (inputListener != null) {
            inputListener.onShowGrahicsToolBar(graphics);
        }
    }

    public void dismissGraphicsSelect(boolean redraw) {
        if (currentSelectedGraphics != null) {
            currentSelectedGraphics.selected = false;
            currentSelectedGraphics = null;
        }
        if (redraw) {
            invalidate();
        }
    }

    /** Hides the box's toolbar, and drops the pick too when deselect is true. */
    public void dismissGraphicsToolBar(boolean deselect) {
        callShowViewListener(null);
        if (deselect) {
            dismissGraphicsSelect(true);
        }
    }

    /**
     * Frees the drawing bitmap. True when some page still holds ink, so the saved handwriting is
     * worth keeping.
     */
    public boolean destroy() {
        boolean hasInk = false;
        if (book != null) {
            for (SignPage p : book.getPages()) {
                // Once any page has ink, the result stays true.
                hasInk |= !p.strokes.isEmpty();
            }
        }
        // The bitmap goes back to the pool when there is one, and is recycled otherwise.
        if (bitmap != null && bitmapPool == null) {
            bitmap.recycle();
        } else if (bitmap != null) {
            bitmapPool.put(bitmap);
        }
        bitmap = null;
        canvas = null;
        return hasInk;
    }

    // ---- drawing

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // A fresh bitmap of the new size. Its earlier content does not matter, because onDraw
        // clears it each frame.
        bitmap = bitmapPool != null ? bitmapPool.get(w, h, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        int[] location = new int[2];
        getLocationInWindow(location);
        // Records where the view sits in its window, in window pixels.
        AppConfig.contentRect.set(location[0], location[1], location[0] + w, location[1] + h);
    }

    @Override
    protected void onDraw(Canvas screen) {
        super.onDraw(screen);
        if (canvas == null) {
            return;
        }
        // The whole ink layer is redrawn each frame, so the bitmap is cleared first.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (background != null && !background.isRecycled()) {
            canvas.drawBitmap(background, 0, 0, null);
        }
        // save and restore keep the clip from outliving this frame.
        canvas.save();
        if (pdfDisplayRect != null) {
            canvas.clipRect(0, 0, getWidth(), pdfDisplayRect.height());
        }
        if (pageContainer != null && book != null) {
            // Each visible page is drawn with its view's left and top as origin and its width as
            // scale; pages whose view is null or not visible are skipped.
            for (int i = 0; i < book.getPageCount(); i++) {
                DV_PageView view = pageContainer.getPageViewFromPageIndex(i);
                if (view != null && view.isVisible()) {
                    book.getPage(i).refresh(canvas, view.mRect.left, view.mRect.top, view.getWidth(), penScale);
                }
            }
        } else if (page != null) {
            // Without a container, a page unit is one pixel.
            page.refresh(canvas, 0, 0, 1, penScale);
        }
        if (currentStroke != null) {
            // Placed against the view of the page where the stroke began, the same one addPoint
            // measured against.
            float[] origin = origin(pageViewOf(strokePage));
            currentStroke.draw(canvas, inkPaint, origin[2], origin[0], origin[1], penScale);
        }
        canvas.restore();
        screen.drawBitmap(bitmap, 0, 0, null);
    }

    private DV_PageView pageViewOf(SignPage target) {
        if (pageContainer == null || book == null) {
            return null;
        }
        return pageContainer.getPageViewFromPageIndex(book.indexOfPage(target));
    }

    /** Left, top and scale of the page view (pixels without one). */
    private float[] origin(DV_PageView view) {
        // The fallback {0, 0, 1} makes page units plain pixels. For example, a view with left 40,
        // top 300 and width 1000 turns the screen point (540, 800) into (0.5, 0.5).
        if (view == null || view.getWidth() <= 0) {
            return new float[]{0, 0, 1};
        }
        return new float[]{view.mRect.left, view.mRect.top, view.getWidth()};
    }

    // ---- touches

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new gesture starts here, so it goes to the container only if this view decides that
        // again.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            passingToContainer = false;
        }
        if (passingToContainer) {
            return passToContainer(event);
        }
        switch (toolType) {
            case FOUNTAINPEN:
                // Only the first pointer's tool type is checked.
                boolean penOnly = onlyEPenInput && event.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS;
                // On ACTION_DOWN, a rejected touch hands the whole gesture to the container. A
                // rejection later in the gesture, such as a palm arriving mid-stroke, discards the
                // stroke and consumes the event.
                if (!inputEnabled || changePage || penOnly || isPalm(event)) {
                    if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                        currentStroke = null;
                        invalidate();
                        return true;
                    }
                    return startPassing(event);
                }
                return write(event);
            case ERASER:
                return erase(event);
            default:
                return pickOrScroll(event);
        }
    }

    private boolean isPalm(MotionEvent event) {
        return palmSize > 0 && event.getTouchMajor() >= palmSize;
    }

    private boolean startPassing(MotionEvent event) {
        if (pageContainer == null) {
            // Returning false on ACTION_DOWN means Android sends this view no more events of that
            // gesture.
            return false;
        }
        passingToContainer = true;
        return passToContainer(event);
    }

    private boolean passToContainer(MotionEvent event) {
        return pageContainer != null && pageContainer.onTouchEvent(event);
    }

    /** Finds the page under the point and makes it the current one; false when there is none. */
    private boolean takePageAt(float x, float y) {
        if (pageContainer == null) {
            // Without a container, the current page counts, if there is one.
            return page != null;
        }
        DV_PageView view = pageContainer.getPageViewAtPoint(new android.graphics.Point((int) x, (int) y));
        if (view == null) {
            return false;
        }
        caculatePageIndexAndCallBack(view);
        return true;
    }

    private boolean write(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Read before takePageAt, so it is the height of the page that was current before this
        // touch.
        int viewportHeight = page != null ? page.getViewport().getHeight() : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches off every page, or below that height, scroll instead of writing.
                if (!takePageAt(x, y) || (viewportHeight > 0 && y > viewportHeight)) {
                    return startPassing(event);
                }
                strokePage = page;
                // Colour and width are fixed when the stroke starts.
                currentStroke = new StrokeSegment(penColor, penThickness);
                addPoint(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke == null) {
                    return false;
                }
                // Android batches the samples taken between frames; adding them all keeps fast
                // strokes from turning into straight segments.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentStroke == null) {
                    return false;
                }
                addPoint(x, y);
                LinkedList<StrokeSegment> strokes = new LinkedList<>();
                strokes.add(currentStroke);
                currentStroke = null;
                if (graphicsModifiedListener != null) {
                    // The finished stroke goes to the page it began on, even if the current page
                    // has changed since.
                    graphicsModifiedListener.addStrokes(this, strokePage, indexPage, strokes);
                } else {
                    add(strokes, strokePage);
                }
                if (inputListener != null) {
                    inputListener.onStrokeFinishedListener();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is discarded, not kept.
                currentStroke = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void addPoint(float x, float y) {
        float[] origin = origin(pageViewOf(strokePage));
        currentStroke.points.add(new GraphicsElement.Point((x - origin[0]) / origin[2], (y - origin[1]) / origin[2]));
    }

    private boolean erase(MotionEvent event) {
        int action = event.getActionMasked();
        // Only presses and moves wipe; every other action is consumed.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (!takePageAt(event.getX(), event.getY()) || page == null) {
            // Off a page, a press is handed to the container, while a swipe that has moved off a
            // page is consumed.
            return action == MotionEvent.ACTION_DOWN ? startPassing(event) : true;
        }
        float[] origin = origin(pageViewOf(page));
        float ux = (event.getX() - origin[0]) / origin[2];
        float uy = (event.getY() - origin[1]) / origin[2];
        // For example, width 10.5, penScale 0.3 and a page width of 1000 give 6.3 pixels, or
        // 0.0063 units. The 12-pixel floor below wins, giving 0.012 units.
        float tolerance = penThickness * penScale * 2 / origin[2];
        LinkedList<StrokeSegment> hit = new LinkedList<>();
        for (StrokeSegment stroke : page.strokes) {
            // Permanent strokes are never wiped.
            if (!stroke.permanent && stroke.isNear(ux, uy, Math.max(tolerance, 12 / origin[2]))) {
                hit.add(stroke);
            }
        }
        if (!hit.isEmpty()) {
            if (graphicsModifiedListener != null) {
                graphicsModifiedListener.removeStrokes(this, page, indexPage, hit);
            } else {
                remove(hit);
            }
            if (inputListener != null) {
                inputListener.onGraphicsChanged(indexPage, true);
                inputListener.onStrokeFinishedListener();
            }
        }
        return true;
    }

    private boolean pickOrScroll(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                GraphicsElement hit = graphicsAt(x, y);
                if (hit == null) {
                    if (currentSelectedGraphics != null) {
                        dismissGraphicsSelect(true);
                        callShowViewListener(null);
                    }
                    // A tap on empty space is reported as a single click only when there is no
                    // container.
                    if (inputListener != null && pageContainer == null) {
                        inputListener.onSingleClick();
                    }
                    return startPassing(event);
                }
                dismissGraphicsSelect(false);
                hit.selected = true;
                currentSelectedGraphics = hit;
                isGraphicsMoving = false;
                lastX = x;
                lastY = y;
                invalidate();
                callShowViewListener(hit);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Boxes that are not editable stay in place, except ImageElement boxes, which move
                // anyway.
                if (currentSelectedGraphics == null || !currentSelectedGraphics.editable && !(currentSelectedGraphics instanceof ImageElement)) {
                    return true;
                }
                // The finger must move more than 2 pixels, counted as x plus y distance. Since
                // lastX and lastY are not updated for small moves, small steps add up until one
                // exceeds the threshold: a move of (1, 1) sums to 2 and does nothing.
                if (Math.abs(x - lastX) + Math.abs(y - lastY) > 2) {
                    isGraphicsMoving = true;
                    currentSelectedGraphics.moveBy(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A change is reported only if the box actually moved, not for a tap.
                if (isGraphicsMoving) {
                    isGraphicsMoving = false;
                    if (inputListener != null) {
                        inputListener.onGraphicsChanged(indexPage, true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** The topmost picture or text box under the point, on any page. */
    private GraphicsElement graphicsAt(float x, float y) {
        if (book == null) {
            return graphicsAt(page, x, y);
        }
        // Pages are searched in book order, and the first page with a hit becomes the current one.
        for (SignPage p : book.getPages()) {
            GraphicsElement g = graphicsAt(p, x, y);
            if (g != null) {
                indexPage = book.indexOfPage(p);
                page = p;
                return g;
            }
        }
        return null;
    }

    private static GraphicsElement graphicsAt(SignPage p, float x, float y) {
        if (p == null) {
            return null;
        }
        // Searched from the last added box, so a later box wins over an earlier one it overlaps.
        for (int i = p.graphics.size() - 1; i >= 0; i--) {
            if (p.graphics.get(i).contains(x, y)) {
                return p.graphics.get(i);
            }
        }
        return null;
    }
}
