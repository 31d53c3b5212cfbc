/*
 * Serves as the abstract base for one page in the document viewer, holding the page's bounds in
 * container coordinates (mRect), its load state and the maps of rendered patch bitmaps and pending
 * draw tasks, each keyed by patch rectangle. Subclasses supply layout, measuring, match-size
 * calculation and the actual page drawing. Conversions between document and page-view space are
 * delegated to DV_Document along with this view and mPageIndex, while viewer-to-page conversions
 * only shift by mRect's left and top. onDraw clips and translates the canvas to the page, then
 * draws either a plain background for a blank page or the subclass content.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_PageView;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Event;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Page;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_PointF;

public abstract class DV_PageView implements IDV_PageView{

    /**
     * Typeset modes for laying out pages; TYPESET_TEXT is an alias for the single horizontal mode,
     * so both compare equal.
     */
    public static final int TYPESET_PANEL             = 1;
    public static final int TYPESET_REFLOW            = 2;
    public static final int TYPESET_SINGLE_HORIZONTAL = 3;
    public static final int TYPESET_TEXT              = TYPESET_SINGLE_HORIZONTAL;
    /**
     * Static scratch objects are shared by every page view instance, so any value written into one
     * is only meaningful within the call that wrote it.
     */
    static DV_Rect stv_dvrect = new DV_Rect(new Rect());
    static Rect stv_cliprect  = new Rect();

    // Shared temporary objects used while drawing
    static Rect  stv_srcrect          = new Rect();
    static Rect  stv_dstrect          = new Rect();
    static RectF stv_drawarea         = new RectF();
    static RectF stv_srcarea          = new RectF();
    static RectF stv_dstarea          = new RectF();
    static RectF stv_bak_drawarea     = new RectF();
    static RectF stv_bak_srcarea      = new RectF();
    static RectF stv_bak_dstarea      = new RectF();
    static RectF stv_reflow_drawarea  = new RectF();

    protected int                         mTypeset;
    protected DV_PageContainer            mContainer;
    protected DV_DocViewer                mDocViewer;
    protected DV_DocOpt                   mDocOpt;
    protected DV_Document                 mDocument;
    /**
     * Page bounds in the container's coordinates; getLeft, getTop, getWidth, getHeight and all
     * viewer/page conversions read from it.
     */
    public Rect                          mRect;
    protected boolean                     mIsBlank;
    protected boolean                     mIsMeasured;
    protected boolean                     mIsShowed;
    /**
     * Page index is -1 while no page is attached, as set by the constructor and releaseResources.
     */
    protected int                         mPageIndex;
    /**
     * A negative view index means "not set", and getViewIndex then falls back to mPageIndex.
     */
    protected int                          mViewIndex   = -1;
    protected PointF                        mPdfPageSize;
    protected PointF                        mPageSize;
    protected float                         mMatchScale;
    protected Point                       mMatchSize;
    protected float                         mDispScale;
    /**
     * Rendered patch bitmaps, keyed by the patch rectangle they cover; removeAllPatchImages
     * returns them to the pool.
     */
    protected DV_HashMap<DV_Rect, DV_Bitmap>  mPatchs;
    protected Point                       mPatchViewSize;
    protected DV_HashMap<DV_Rect, DV_Bitmap>  mReusePatchs;
    /**
     * Pending draw tasks, keyed by patch rectangle; removeAllPatchTasks cancels them through
     * mDocOpt.
     */
    protected DV_HashMap<DV_Rect, DV_DrawPageTask>     mPatchTasks;
    protected DV_HashMap<DV_Rect, DV_DrawPageTask>     mReusePatchTasks;
    protected Paint                       mPaint;
    protected Bitmap mBackImage;

    protected abstract void _layout(int l, int t, int r, int b, boolean typesetChanged, boolean forceLayout, DM_Event.ICallback override_callback);
    protected abstract void clearPatchs();
    protected abstract Point calculateMatchSize();
    protected abstract float calculateMatchScale();
    
    protected abstract void drawPage(Canvas canvas);
    protected abstract void initPage(int l, int t, int r, int b);
    protected abstract void measure(int widthMeasureSpec, int heightMeasureSpec);
    protected abstract void onDaynightModeChanged();
    protected abstract void onParentSizeChanged();

    protected abstract Point getReflowParseSize();
    protected abstract void setPage(DV_Document doc, int pageIndex, PointF pageDisplaySize, PointF pageParseSize);

    /**
     * Every view starts blank with page index -1, unit scales and empty patch maps, each created
     * with an initial capacity of 8.
     */
    protected DV_PageView(DV_DocViewer docViewer, DV_DocOpt docOpt, DV_PageContainer container, DV_Document document){
        mContainer     = container;
        mDocViewer     = docViewer;
        mDocOpt        = docOpt;
        mDocument      = document;
        mRect          = new Rect();
        mIsBlank       = true;
        mIsMeasured    = false;
        mIsShowed      = false;
        mPageIndex     = -1;
        mPdfPageSize   = new PointF();
        mPageSize      = new PointF();
        mMatchSize     = new Point();
        mMatchScale    = 1.0f;
        mDispScale     = 1.0f;
        mPatchViewSize = new Point();
        mPatchs        = new DV_HashMap<DV_Rect, DV_Bitmap>(8);
        mReusePatchs   = new DV_HashMap<DV_Rect, DV_Bitmap>(8);
        mPatchTasks    = new DV_HashMap<DV_Rect, DV_DrawPageTask>(8);
        mReusePatchTasks = new DV_HashMap<DV_Rect, DV_DrawPageTask>(8);
        mPaint         = new Paint();

        mPaint.setStyle(Paint.Style.FILL);
        // The color int -1 is opaque white, which drawBackground also uses in day mode.
        mPaint.setColor(-1);
        mPaint.setAntiAlias(false);
        mPaint.setFilterBitmap(false);
    }

    /**
     * Resets the view to a blank placeholder; viewIndex is stored as mPageIndex, and both the
     * document and display sizes take the given display size. The match scale and size are
     * recomputed only after these sizes are updated.
     */
    protected void blank(DV_Document doc, int viewIndex, PointF pageDisplaySize){
        mDocument       = doc;
        mIsBlank        = true;
        mIsMeasured     = false;
        mIsShowed       = false;
        mPageIndex      = viewIndex;
        mPdfPageSize.set(pageDisplaySize);
        mPageSize.set(pageDisplaySize);
        mMatchScale     = calculateMatchScale();
        mMatchSize      = calculateMatchSize();
        mDispScale      = 1.0f;
    }

    public boolean docToPageViewInitPoint(PointF point){
        return  mDocument.docToPageViewInitPoint(this, mPageIndex, point);
    }

    /**
     * Maps a square of side thickness and returns the mapped width, so a mapping that scales by 2
     * turns 3 into 6; if the conversion fails, the input is returned unchanged.
     */
    public float docToPageViewInitThickness(float thickness){
        RectF rect = new RectF(0, 0, thickness, thickness);
        if(mDocument.docToPageViewInitRect(this, mPageIndex, rect)){
            thickness = rect.width();
        }
        return thickness;
    }
    
    @Override
    public boolean docToPageViewPoint(PointF point){
        return  mDocument.docToPageViewPoint(this, mPageIndex, point);
    }

    @Override
    public boolean docToPageViewPoint(DM_PointF point) {
        return mDocument.docToPageViewPoint(this, mPageIndex, point);
    }

    @Override
    public boolean pageViewToDocPoint(PointF point){
        return  mDocument.pageViewToDocPoint(this, mPageIndex, point);
    }

    @Override
    public boolean pageViewToDocPoint(DM_PointF point) {
        return mDocument.pageViewToDocPoint(this, mPageIndex, point);
    }

    @Override
    public boolean docViewerToPageViewPoint(PointF point){
        point.x -= getLeft();
        point.y -= getTop();
        return true;
    }
    
    @Override
    public boolean pageViewToDocViewerPoint(PointF point){
        point.x += getLeft();
        point.y += getTop();
        return true;
    }

    @Override
    public boolean docToPageViewRect(RectF rect){
        return  mDocument.docToPageViewRect(this, mPageIndex, rect);
    }

    @Override
    public float docToPageViewThickness(float thickness){
        RectF rect = new RectF(0, 0, thickness, thickness);
        if(mDocument.docToPageViewRect(this, mPageIndex, rect)){
            thickness = rect.width();
        }
        return thickness;
    }
    
    @Override
    public boolean pageViewToDocRect(RectF rect){
        return  mDocument.pageViewToDocRect(this, mPageIndex, rect);
    }
    
    @Override
    public boolean docViewerToPageViewRect(RectF rect){
        rect.offset(-getLeft(), -getTop());
        return true;
    }
    
    @Override
    public boolean pageViewToDocViewerRect(RectF rect){
        rect.offset(getLeft(), getTop());
        return true;
    }
    
    @Override
    public float pageViewToDocThickness(float thickness){
        RectF rect = new RectF(0, 0, thickness, thickness);
        if(mDocument.pageViewToDocRect(this, mPageIndex, rect)){
            thickness = rect.width();
        }
        return thickness;
    }

    /**
     * Intersects the container bounds with mRect, then shifts the result into page coordinates, or
     * zeroes it when they do not overlap. For a 1080x1920 container and mRect (0,1800,1080,3000),
     * the overlap (0,1800,1080,1920) becomes (0,0,1080,120).
     */
    protected void getDrawArea(RectF rect){
        rect.set(0, 0, mContainer.getWidth(), mContainer.getHeight());
        if(!rect.intersect(mRect.left, mRect.top, mRect.right, mRect.bottom)){
            rect.set(0, 0, 0, 0);
        }else{
            rect.offset(-mRect.left, -mRect.top);
        }
    }

    @Override
    public boolean isVisible(){
        getDrawArea(stv_drawarea);
        if(stv_drawarea.width() <=0 || stv_drawarea.height() <= 0){
            return false;
        }
        return true;
    }

    @Override
    public void invalidate(Rect rect){
        if(rect == null){
            mContainer.invalidate();
        }else{
            Rect rectTmp = new Rect(rect);
            rectTmp.offset(mRect.left, mRect.top);
            mContainer.invalidate(rectTmp);
        }
    }

    @Override
    public void invalidateF(RectF rectf){
        Rect rect = new Rect();
        rectf.roundOut(rect);
        invalidate(rect);
    }

    @Override
    public void invalidateForModify(Rect rect, boolean needRedraw, boolean needMakeWallpaper, DM_Event.ICallback override_callback) {
        invalidate(rect);
    }

    @Override
    public void invalidateForModifyF(RectF rectf, boolean needRedraw, boolean needMakeWallpaper, DM_Event.ICallback override_callback){
        Rect rect = new Rect();
        rectf.roundOut(rect);
        invalidateForModify(rect, needRedraw, needMakeWallpaper, override_callback);
    }

    protected int getRight() {
        return mRect.right;
    }

    protected int getLeft() {
        return mRect.left;
    }

    protected int getTop() {
        return mRect.top;
    }

    protected int getBottom() {
        return mRect.bottom;
    }

    protected void layout(int l, int t, int r, int b){
        _layout(l, t, r, b, false, false, null);
    }

    @Override
    public int getWidth() {
        return mRect.width();
    }

    @Override
    public int getHeight() {
        return mRect.height();
    }

    protected float getMatchPageScale() {
        return mMatchScale;
    }

    public Point getMatchPageSize() {
        return mMatchSize;
    }

    public float getDisplayScale() {
        return mDispScale;
    }

    @Override
    public Matrix getDisplayMatrix(){
        return mDocument.getDisplayMatrix(this, mPageIndex);
    }

    protected PointF getPageSize(){
        return mPageSize;
    }

    protected PointF getDocPageSize(){
        return mPdfPageSize;
    }

    protected int getTypeset() {
        return mTypeset;
    }

    protected int getViewIndex(){
        return mViewIndex < 0 ? mPageIndex : mViewIndex;
    }

    @Override
    public int getPageIndex(){
        return mPageIndex;
    }
    
    @Override
    public DM_Page getPage() {
        return null;
    }

    protected boolean isBlank(){
        return mIsBlank;
    }

    protected boolean isLoaded(){
        return !mIsBlank;
    }

    protected boolean isShowed(){
        return mIsShowed;
    }

    protected void setShowed(boolean showed){
        mIsShowed = showed;        
    }
    
    protected void setViewIndex(int newViewIndex){
        mViewIndex = newViewIndex;
    }

    public Bitmap getmBackImage() {
        return mBackImage;
    }

    public void setmBackImage(Bitmap backImage) {
        mBackImage = backImage;
    }
    
    /**
     * Each pending patch task is cancelled through mDocOpt before the map is emptied.
     */
    protected void removeAllPatchTasks(){
        for (DV_DrawPageTask task : mPatchTasks.values()) {
            mDocOpt.cancelTask(task);
        }
        mPatchTasks.clear();
    }

    /**
     * Bitmaps are handed back to the shared pool, which keeps only as many as its limit allows.
     */
    protected void removeAllPatchImages(){
        for ( DV_Bitmap bitmap : mPatchs.values() ) {
            mDocOpt.getPool().recyclePatchBitmap(bitmap.mBitmap);
        }
        mPatchs.clear();
    }

    /**
     * Clears only the state flags and page index; patch bitmaps and tasks are left for the caller
     * to remove.
     */
    protected void releaseResources(){
        mIsBlank    = true;
        mIsMeasured = false;
        mIsShowed   = false;
        mPageIndex  = -1;
    }

    protected void onSettleForScroll(){
        // Do nothing, will be overridden to do as needed
    }

    protected void onSettleForScale(){
        // Do nothing, will be overridden to do as needed
    }

    /*
     * A blank page only gets its background drawn; a loaded page draws its content.
     */
    protected boolean needDrawBackground(){
        return mIsBlank;
    }
    
    /**
     * The canvas has already been translated by onDraw, so its clip bounds are in page
     * coordinates, the same space as stv_drawarea.
     */
    void drawBackground(Canvas canvas){
        // Visible part of this page inside the container
        stv_drawarea.set(0, 0, mContainer.getWidth(), mContainer.getHeight());
        // When the page does not overlap the container at all, nothing is drawn.
        if(!stv_drawarea.intersect(mRect.left, mRect.top, mRect.right, mRect.bottom)){
            return;
        }
        stv_drawarea.offset(-mRect.left, -mRect.top);

        canvas.getClipBounds(stv_cliprect);
        // When the visible area falls outside the current clip, nothing is drawn.
        if (!stv_drawarea.intersect(stv_cliprect.left, stv_cliprect.top, stv_cliprect.right, stv_cliprect.bottom)) {
            return;
        }

        // use the back color outside the default day/night mode
        if (mContainer.getDaynightMode() != DV_DocViewer.DAYNIGHT_MODE_DAY) {
            mPaint.setColor(DV_Constants.BACK_COLOR);
        } else {
            mPaint.setColor(-1);
        }

        // Draw background to cavas.
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(stv_drawarea, mPaint);
    }
    
    /**
     * The clip is applied before the translate, so it uses container coordinates; after the
     * translate, drawing uses page coordinates. save and restore keep both changes local to this
     * page.
     */
    protected void onDraw(Canvas canvas){
        canvas.save();
        canvas.clipRect(mRect);
        canvas.translate(mRect.left, mRect.top);
        if(needDrawBackground()){
            drawBackground(canvas);
        }else{
            drawPage(canvas);
        }
        canvas.restore();
    }
}
