/*
 * Wraps an opened document for the viewer: it tracks open/close status, caches per-page sizes and
 * transforms keyed by page index, and converts coordinates between document space and page views.
 * Page sizes are computed asynchronously: getPageSize returns a cached value, or it queues a
 * DV_PageSizeTask on the shared DV_DocOpt and returns null. The task callback later fills
 * mPageSizes, updates the matching page view and notifies the registered size callback.
 * loadAllPageSizes starts a background chain that fetches one uncached page at a time, and a task
 * id lets a newer chain silence older ones.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Page;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_PointF;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_RectF;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;

import java.util.ArrayList;

class DV_Document extends DM_Document {
    /**
     * Status codes stored in mDocStatus; isOpened and isDocumentOpened match only OPENED, isClosed
     * matches only CLOSED, and the failure code is the single negative value.
     */
    protected static final int DOC_STATUS_UNKNOWN = 0;
    protected static final int DOC_STATUS_OPENING = 1;
    protected static final int DOC_STATUS_OPENED = 2;
    protected static final int DOC_STATUS_CLOSING = 3;
    protected static final int DOC_STATUS_CLOSED = 4;
    protected static final int DOC_STATUS_OPENFAILED = -1;
    protected static final int PAGECACHE_COUNT = 8;

    /**
     * Cached geometry for one page under one layout; mContentRect is not set by the constructor
     * and is filled later through setPageContentRect.
     */
    public static class PageProp {
        int mPageLayout;
        boolean mShowImage;
        PointF mPdfPageSize;
        PointF mDispPageSize;
        Matrix mPageMatrix;
        DM_RectF mContentRect;
        ArrayList<String> mTextLines;

        public PageProp(int pageLayout, boolean showImage, PointF pdfPageSize, PointF dispPageSize, Matrix pageMatrix,
                ArrayList<String> textLines) {
            mPageLayout = pageLayout;
            mShowImage = showImage;
            mPdfPageSize = pdfPageSize;
            mDispPageSize = dispPageSize;
            mPageMatrix = pageMatrix;
            mTextLines = textLines;
        }
    }

    /**
     * Collaborators fixed at construction: the viewer supplies the reading status (layout,
     * rotation, image flag), the container supplies fallback scales, and mDocOpt runs every queued
     * task.
     */
    protected DV_DocViewer mDocViewer;
    protected DV_PageContainer mContainer;
    protected DV_DocOpt mDocOpt;

    /**
     * mSchemaPageSizes is a list indexed by page, while mPageSizes is sparse and holds only pages
     * whose size task has succeeded.
     */
    protected ArrayList<PointF> mSchemaPageSizes;
    protected SparseArray<PageProp> mPageSizes;

    protected int mDocStatus;
    /**
     * Incremented by loadAllPageSizes; each background size chain captures the value it started
     * with and stops once the two differ.
     */
    protected long mLoadPageTaskId;

    protected DV_Document(DV_DocViewer docViewer, DV_DocOpt docOpt, String filePath) {
        super(filePath);
        mDocViewer = docViewer;
        // The container is fetched once here, so getPageContainer must already return a usable
        // object when the document is built.
        mContainer = docViewer.getPageContainer();
        mDocOpt = docOpt;

        mSchemaPageSizes = new ArrayList<PointF>();
        mPageSizes = new SparseArray<>();
        mPageInfos = new SparseArray<>();

        mDocStatus = DOC_STATUS_UNKNOWN;
        mLoadPageTaskId = 0;
    }

    @Override
    public boolean canModifyFile() {
        if (mFileDescriptor.mFileAccess != null) {
            return false;
        }
        if (!mFileDescriptor.mFileCanModify) {
            return false;
        }
        if (!App.instance().getAppRights().isSaveToPersonalAllowed()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canSaveAsFile() {
        if (mFileDescriptor.mFileAccess != null) {
            return false;
        }
        if (!App.instance().getAppRights().isSaveToPersonalAllowed()) {
            return false;
        }
        return true;
    }

    /**
     * Drops only the size cache; every later getPageSize call for a dropped page queues a new size
     * task.
     */
    protected void clearPageCaches() {
        mPageSizes.clear();
    }

    protected void clearPageInfos() {
        // Walks backwards so that removing the entry at index i does not shift the entries still
        // to be visited; pages with a zero ref count are unloaded before removal.
        for (int i = mPageInfos.size() - 1; i >= 0; i--) {
            DM_Page pageInfo = mPageInfos.valueAt(i);
            if (pageInfo.getRefCount() == 0) {
                pageInfo.unload();
                mPageInfos.remove(mPageInfos.keyAt(i));
            }
        }
        // Empties the map regardless, so entries whose ref count was non-zero leave the map
        // without being unloaded by this method.
        mPageInfos.clear();
    }

    /**
     * Maps a document point in place into view coordinates using the initial (match-size) matrix;
     * returns false, leaving ptDoc untouched, for non-single layouts or when no matrix can be
     * built.
     */
    protected boolean docToPageViewInitPoint(DV_PageView pageView, int pageIndex, PointF ptDoc) {
        if (mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
            return false;
        }

        Matrix m = getDisplayInitMatrix(pageView, pageIndex);
        if (m == null) {
            return false;
        }

        float[] pts = new float[] { ptDoc.x, ptDoc.y };
        m.mapPoints(pts);

        ptDoc.x = pts[0];
        ptDoc.y = pts[1];
        return true;
    }

    /**
     * Rect counterpart of docToPageViewInitPoint; mapRect replaces rtDoc with the bounding box of
     * the mapped corners, which stays exact because the rotations used are multiples of a quarter
     * turn.
     */
    protected boolean docToPageViewInitRect(DV_PageView pageView, int pageIndex, RectF rtDoc) {
        if (mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
            return false;
        }

        Matrix m = getDisplayInitMatrix(pageView, pageIndex);
        if (m == null) {
            return false;
        }

        m.mapRect(rtDoc);
        return true;
    }

    /**
     * Like docToPageViewInitPoint but uses the page view's current size through getDisplayMatrix;
     * the point is overwritten in place only on success.
     */
    protected boolean docToPageViewPoint(DV_PageView pageView, int pageIndex, PointF ptDoc) {
        if (mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
            return false;
        }

        Matrix m = getDisplayMatrix(pageView, pageIndex);
        if (m == null) {
            return false;
        }

        float[] pts = new float[] { ptDoc.x, ptDoc.y };
        m.mapPoints(pts);

        ptDoc.x = pts[0];
        ptDoc.y = pts[1];
        return true;
    }

    /**
     * Overload for DM_PointF with the same steps as the PointF version.
     */
    protected boolean docToPageViewPoint(DV_PageView pageView, int pageIndex, DM_PointF ptDoc) {
        if (mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
            return false;
        }

        Matrix m = getDisplayMatrix(pageView, pageIndex);
        if (m == null) {
            return false;
        }

        float[] pts = new float[] { ptDoc.x, ptDoc.y };
        m.mapPoints(pts);

        ptDoc.x = pts[0];
        ptDoc.y = pts[1];
        return true;
    }

    /**
     * Maps rtDoc in place through getDisplayMatrix; false means rtDoc was left as given.
     */
    protected boolean docToPageViewRect(DV_PageView pageView, int pageIndex, RectF rtDoc) {
        if (mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
            return false;
        }

        Matrix m = getDisplayMatrix(pageView, pageIndex);
        if (m == null) {
            return false;
        }

        m.mapRect(rtDoc);
        return true;
    }

    /**
     * Always returns null; the size arrives later through the callback, which drops the result if
     * the task failed, the document is no longer opened, or the layout changed while the task ran.
     */
    private PointF getNormalPageSize(int pageIndex, DV_PageView pageView) {
        // Zero parse width and height are passed for panel pages; only the reflow path supplies a
        // real parse size.
        DV_PageSizeTask task = new DV_PageSizeTask(mDocOpt, this, pageIndex, mDocViewer.getReadingStatus().mLayout, 0, 0,
                new DV_Task.ICallBack() {
                    @Override
                    public void result(DV_Task task) {
                        DV_PageSizeTask pageSizeTask = (DV_PageSizeTask) task;
                        if (!pageSizeTask.exeSuccess()) {
                            return;
                        }

                        if (!isDocumentOpened()) {
                            return;
                        }

                        if (pageSizeTask.mPageLayout != mDocViewer.getReadingStatus().mLayout) {
                            return;
                        }

                        mPageSizes.append(pageSizeTask.mPageIndex,
                                new PageProp(pageSizeTask.mPageLayout, true, pageSizeTask.mPdfPageSize,
                                        pageSizeTask.mDispPageSize, pageSizeTask.mPageMatrix, null));
                        // The view may have been rebound to another page while the task ran, so it
                        // is updated only if it still shows the page that was measured.
                        if (pageView.getPageIndex() == pageSizeTask.mPageIndex) {
                            pageView.setPage(DV_Document.this, pageSizeTask.mPageIndex, pageSizeTask.mPdfPageSize,
                                    pageSizeTask.mDispPageSize);
                        }
                        if (mTaskCallback != null) {
                            mTaskCallback.onFinished(pageSizeTask.mPageIndex);
                        }
                    }
                });
        mDocOpt.addTask(task);
        return null;
    }

    /**
     * Reflow variant of getNormalPageSize: it measures with the view's reflow parse size and also
     * discards the result when the reading status no longer shows images.
     */
    private PointF getReflowPageSize(int pageIndex, DV_PageView pageView) {
        Point parseSize = pageView.getReflowParseSize();
        DV_PageSizeTask task = new DV_PageSizeTask(mDocOpt, this, pageIndex, mDocViewer.getReadingStatus().mLayout,
                parseSize.x, parseSize.y, new DV_Task.ICallBack() {
                    @Override
                    public void result(DV_Task task) {
                        DV_PageSizeTask pageSizeTask = (DV_PageSizeTask) task;
                        if (!pageSizeTask.exeSuccess()) {
                            return;
                        }

                        if (!isDocumentOpened()) {
                            return;
                        }

                        if (pageSizeTask.mPageLayout != mDocViewer.getReadingStatus().mLayout) {
                            return;
                        }

                        if (!mDocViewer.getReadingStatus().mShowImage) {
                            return;
                        }

                        mPageSizes.append(pageSizeTask.mPageIndex,
                                new PageProp(pageSizeTask.mPageLayout, true, pageSizeTask.mPdfPageSize,
                                        pageSizeTask.mDispPageSize, pageSizeTask.mPageMatrix, null));
                        if (pageView.getPageIndex() == pageSizeTask.mPageIndex) {
                            pageView.setPage(DV_Document.this, pageSizeTask.mPageIndex, pageSizeTask.mPdfPageSize,
                                    pageSizeTask.mDispPageSize);
                        }
                        if (mTaskCallback != null) {
                            mTaskCallback.onFinished(pageSizeTask.mPageIndex);
                        }
                    }
                });
        mDocOpt.addTask(task);
        return null;
    }

    /**
     * Builds the page-to-view matrix from the page view's match size; it returns null when the
     * page size is not cached, either display dimension is zero, or the rotation is outside 0 to
     * 3.
     */
    protected Matrix getDisplayInitMatrix(DV_PageView pageView, int pageIndex) {
        PageProp pageProp = mPageSizes.get(pageIndex);
        if (pageProp == null) {
            return null;
        }

        float pageWidth = pageProp.mDispPageSize.x;
        float pageHeight = pageProp.mDispPageSize.y;
        if (pageWidth == 0 || pageHeight == 0) {
            return null;
        }

        int degree = mDocViewer.getReadingStatus().mRotation;

        float viewWidth, viewHeight;
        // Without a laid-out view, the size is derived from the container scales and truncated to
        // whole pixels, e.g. width 600 at match scale 0.5 and page scale 1.5 gives 450.
        if (pageView == null || pageView.getWidth() <= 0 || pageView.getHeight() <= 0) {
            float pageMatchScale = mContainer.getPageMatchScale(pageIndex, pageWidth, pageHeight);
            float pageScale = mContainer.getPageScale(pageIndex);
            viewWidth = (int) (pageWidth * pageMatchScale * pageScale);
            viewHeight = (int) (pageHeight * pageMatchScale * pageScale);
        } else {
            viewWidth = pageView.getMatchPageSize().x;
            viewHeight = pageView.getMatchPageSize().y;
        }

        // (ox, oy): view position of the page origin; xAxis/yAxis: view positions of the
        // page's x-axis end (pageWidth, 0) and y-axis end (0, pageHeight)
        float ox, oy;
        float xAxisX, xAxisY;
        float yAxisX, yAxisY;
        switch (degree) {
            case 0:
                ox = 0;
                oy = viewHeight;
                xAxisX = viewWidth;
                xAxisY = viewHeight;
                yAxisX = 0;
                yAxisY = 0;
                break;

            case 1:
                ox = 0;
                oy = 0;
                xAxisX = 0;
                xAxisY = viewHeight;
                yAxisX = viewWidth;
                yAxisY = 0;
                break;

            case 2:
                ox = viewWidth;
                oy = 0;
                xAxisX = 0;
                xAxisY = 0;
                yAxisX = viewWidth;
                yAxisY = viewHeight;
                break;

            case 3:
                ox = viewWidth;
                oy = viewHeight;
                xAxisX = viewWidth;
                xAxisY = 0;
                yAxisX = 0;
                yAxisY = viewHeight;
                break;

            default:
                return null;
        }

        // Values follow Matrix.setValues order (scaleX, skewX, transX, skewY, scaleY, transY,
        // perspective). For rotation 0 with page 600x800 and view 300x400 this gives x' = 0.5x and
        // y' = 400 - 0.5y, so page (600, 0) maps to view (300, 400) and page (0, 800) maps to (0,
        // 0).
        float[] pts = new float[] { (xAxisX - ox) / pageWidth, (yAxisX - ox) / pageHeight, ox,
                (xAxisY - oy) / pageWidth, (yAxisY - oy) / pageHeight, oy, 0, 0, 1 };
        Matrix m = new Matrix();
        m.setValues(pts);

        // The page's own matrix is applied first and the rotation-to-view mapping second;
        // postConcat keeps that order and leaves the cached mPageMatrix unchanged because a new
        // Matrix is built from it.
        Matrix mInit = new Matrix(pageProp.mPageMatrix);
        mInit.postConcat(m);
        return mInit;
    }

    /**
     * Same construction as getDisplayInitMatrix, but when the view is laid out it uses the view's
     * actual width and height instead of its match page size, so the result follows the view's
     * current size.
     */
    protected Matrix getDisplayMatrix(DV_PageView pageView, int pageIndex) {
        PageProp pageProp = mPageSizes.get(pageIndex);
        if (pageProp == null) {
            return null;
        }

        float pageWidth = pageProp.mDispPageSize.x;
        float pageHeight = pageProp.mDispPageSize.y;
        if (pageWidth == 0 || pageHeight == 0) {
            return null;
        }

        int degree = mDocViewer.getReadingStatus().mRotation;

        float viewWidth, viewHeight;
        if (pageView == null || pageView.getWidth() <= 0 || pageView.getHeight() <= 0) {
            float pageMatchScale = mContainer.getPageMatchScale(pageIndex, pageWidth, pageHeight);
            float pageScale = mContainer.getPageScale(pageIndex);
            viewWidth = (int) (pageWidth * pageMatchScale * pageScale);
            viewHeight = (int) (pageHeight * pageMatchScale * pageScale);
        } else {
            viewWidth = pageView.getWidth();
            viewHeight = pageView.getHeight();
        }

        // (ox, oy): view position of the page origin; xAxis/yAxis: view positions of the
        // page's x-axis end (pageWidth, 0) and y-axis end (0, pageHeight)
        float ox, oy;
        float xAxisX, xAxisY;
        float yAxisX, yAxisY;
        switch (degree) {
            case 0:
                ox = 0;
                oy = viewHeight;
                xAxisX = viewWidth;
                xAxisY = viewHeight;
                yAxisX = 0;
                yAxisY = 0;
                break;

            // Rotation 1 swaps axes: page x feeds view y and page y feeds view x, both scaled from
            // a zero origin.
            case 1:
                ox = 0;
                oy = 0;
                xAxisX = 0;
                xAxisY = viewHeight;
                yAxisX = viewWidth;
                yAxisY = 0;
                break;

            case 2:
                ox = viewWidth;
                oy = 0;
                xAxisX = 0;
                xAxisY = 0;
                yAxisX = viewWidth;
                yAxisY = viewHeight;
                break;

            case 3:
                ox = viewWidth;
                oy = viewHeight;
                xAxisX = viewWidth;
                xAxisY = 0;
                yAxisX = 0;
                yAxisY = viewHeight;
                break;

            default:
                return null;
        }

        float[] pts = new float[] { (xAxisX - ox) / pageWidth, (yAxisX - ox) / pageHeight, ox,
                (xAxisY - oy) / pageWidth, (yAxisY - oy) / pageHeight, oy, 0, 0, 1 };
        Matrix m = new Matrix();
        m.setValues(pts);

        Matrix mDisp = new Matrix(pageProp.mPageMatrix);
        mDisp.postConcat(m);
        return mDisp;
    }

    protected int getDocumentStatus() {
        return mDocStatus;
    }

    @Override
    public DM_Page getPage(int pageIndex) {
        return mPageInfos.get(pageIndex);
    }

    /**
     * Null until the page's size is cached; after that it is null until setPageContentRect has run
     * for the page.
     */
    protected DM_RectF getPageContentRect(int pageIndex) {
        PageProp pageProp = mPageSizes.get(pageIndex);
        if (pageProp == null) {
            return null;
        }

        return pageProp.mContentRect;
    }

    /**
     * On a cache miss pageView must be non-null because its typeset chooses the task; both task
     * paths return null, so callers must treat null as still loading and wait for the size
     * callback.
     */
    protected PointF getPageSize(int pageIndex, DV_PageView pageView) {
        PageProp pageProp = mPageSizes.get(pageIndex);
        if (pageProp != null) {
            return pageProp.mDispPageSize;
        }

        switch (pageView.getTypeset()) {
            case DV_PageView.TYPESET_PANEL: {
                return getNormalPageSize(pageIndex, pageView);
            }

            case DV_PageView.TYPESET_REFLOW: {
                return getReflowPageSize(pageIndex, pageView);
            }

            default:
                break;
        }
        return null;
    }

    @Override
    public String getPassword() {
        return mFileDescriptor.mDocOpenPassword;
    }

    protected PointF getPdfPageSize(int pageIndex) {
        PageProp pageProp = mPageSizes.get(pageIndex);
        if (pageProp != null) {
            return pageProp.mPdfPageSize;
        }

        return null;
    }

    /**
     * Only the upper bound is checked, so callers must pass a non-negative index; indexes past the
     * list end return null.
     */
    protected PointF getSchemaPageSize(int pageIndex) {
        if (pageIndex < mSchemaPageSizes.size()) {
            return mSchemaPageSizes.get(pageIndex);
        }

        return null;
    }

    /**
     * Gives the cached text lines, which are null both for uncached pages and for every PageProp
     * built by the size tasks here.
     */
    protected ArrayList<String> getTextPageContent(int pageIndex) {
        PageProp pageProp = mPageSizes.get(pageIndex);
        if (pageProp != null) {
            return pageProp.mTextLines;
        }
        return null;
    }

    @Override
    public boolean haveModifyTasks() {
        return mDocOpt.haveModifyTask(this);
    }

    @Override
    public boolean isClosed() {
        return (mDocStatus == DOC_STATUS_CLOSED);
    }

    protected boolean isDocumentOpened() {
        return (mDocStatus == DOC_STATUS_OPENED);
    }

    @Override
    public boolean isOpened() {
        return (mDocStatus == DOC_STATUS_OPENED);
    }

    /**
     * Finds the first uncached page at or after pageIndex and queues one background task for it;
     * the callback then recurses to the next index, giving one task in flight per chain.
     */
    private void loadNormalPageSizeInBack(int pageIndex, long taskId) {
        if (pageIndex < 0 || pageIndex >= mPageCount) {
            return;
        }

        // The early return fires only when the last page is also cached, because an uncached page
        // breaks out first; e.g. with 5 pages and pages 0 to 2 cached, a start of 0 measures page
        // 3.
        for (int i = pageIndex; i < mPageCount; i++) {
            if (mPageSizes.get(i) == null) {
                pageIndex = i;
                break;
            }

            if (i == mPageCount - 1) {
                return;
            }
        }

        DV_PageSizeTask task = new DV_PageSizeTask(mDocOpt, this, pageIndex,
                mDocViewer.getReadingStatus().mLayout, 0, 0, new DV_Task.ICallBack() {
                    @Override
                    public void result(DV_Task task) {
                        DV_PageSizeTask pageSizeTask = (DV_PageSizeTask) task;
                        if (!isDocumentOpened()) {
                            return;
                        }

                        // A newer loadAllPageSizes call has bumped the id, so this stale chain
                        // stops without storing or continuing.
                        if (taskId != mLoadPageTaskId) {
                            return;
                        }

                        if (pageSizeTask.mPageLayout != mDocViewer.getReadingStatus().mLayout) {
                            return;
                        }

                        if (pageSizeTask.exeSuccess()) {
                            mPageSizes.append(pageSizeTask.mPageIndex,
                                    new PageProp(pageSizeTask.mPageLayout, true, pageSizeTask.mPdfPageSize,
                                            pageSizeTask.mDispPageSize, pageSizeTask.mPageMatrix,
                                            null));
                            if (mTaskCallback != null) {
                                mTaskCallback.onFinished(pageSizeTask.mPageIndex);
                            }
                        }

                        // Continues even after a failed task, so one bad page does not stop sizes
                        // being loaded for the pages after it.
                        if (pageSizeTask.mPageIndex < mPageCount - 1) {
                            loadNormalPageSizeInBack(pageSizeTask.mPageIndex + 1, taskId);
                        }
                    }
                });
        // Background priority lets size requests for visible pages from getPageSize run ahead of
        // this chain.
        task.setPriority(DV_Task.PRIORITY_BACKGROUND);
        mDocOpt.addTask(task);
    }

    /**
     * Restarts the background size chain from page 0; nothing runs for documents with an
     * mFileAccess object or that are not opened.
     */
    protected void loadAllPageSizes() {
        if (mFileDescriptor.mFileAccess != null || !isDocumentOpened()) {
            return;
        }

        // The id is bumped before the reflow check, so switching to reflow still stops any chain
        // that was already running.
        mLoadPageTaskId++;
        if (mDocViewer.getReadingStatus().mLayout == DV_DocViewer.PAGELAYOUT_REFLOW) {
            return;
        }
        loadNormalPageSizeInBack(0, mLoadPageTaskId);
    }

    /**
     * Inverse of docToPageViewPoint: the display matrix is inverted to map a view point back to
     * document coordinates, overwriting ptPage in place.
     */
    protected boolean pageViewToDocPoint(DV_PageView pageView, int pageIndex, PointF ptPage) {
        if (mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
            return false;
        }

        Matrix m = getDisplayMatrix(pageView, pageIndex);
        if (m == null) {
            return false;
        }

        Matrix mi = new Matrix();
        m.invert(mi);

        float[] pts = new float[] { ptPage.x, ptPage.y };
        mi.mapPoints(pts);

        ptPage.x = pts[0];
        ptPage.y = pts[1];
        return true;
    }

    /**
     * DM_PointF overload with the same inverse mapping as the PointF version.
     */
    protected boolean pageViewToDocPoint(DV_PageView pageView, int pageIndex, DM_PointF ptPage) {
        if (mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
            return false;
        }

        Matrix m = getDisplayMatrix(pageView, pageIndex);
        if (m == null) {
            return false;
        }

        Matrix mi = new Matrix();
        m.invert(mi);

        float[] pts = new float[] { ptPage.x, ptPage.y };
        mi.mapPoints(pts);

        ptPage.x = pts[0];
        ptPage.y = pts[1];
        return true;
    }

    /**
     * Maps a view rect back to document space as the bounding box of the inversely mapped corners.
     */
    protected boolean pageViewToDocRect(DV_PageView pageView, int pageIndex, RectF rtPage) {
        if (mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE
                && mDocViewer.getReadingStatus().mLayout != DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
            return false;
        }

        Matrix m = getDisplayMatrix(pageView, pageIndex);
        if (m == null) {
            return false;
        }

        Matrix mi = new Matrix();
        m.invert(mi);

        mi.mapRect(rtPage);
        return true;
    }

    /**
     * Single listener notified with the page index after each successful size task; registering
     * again replaces it.
     */
    private DV_PageContainer.PageSizeTaskCallback mTaskCallback;
    public void registerSizeCallback(DV_PageContainer.PageSizeTaskCallback callback) {
        mTaskCallback = callback;
    }

    @Override
    public void renderPage(int pageIndex, int dispWidth, int dispHeight, int clipLeft, int clipTop,
                           int clipRight, int clipBottom, IAppTaskResult<Bitmap, Void, Void> result) {
        // The clip rect and display size are passed to the draw task; the other numeric arguments
        // are used as given.
        DV_DrawPageTask task = new DV_DrawPageTask(mDocOpt, this, pageIndex, 1, 0, 0,
                new Rect(clipLeft, clipTop, clipRight, clipBottom), new Point(new Point(dispWidth, dispHeight)), -1, 0,
                new DV_Task.ICallBack() {
                    @Override
                    public void result(DV_Task task) {
                        DV_DrawPageTask drawPageTask = (DV_DrawPageTask) task;
                        // Failure and cancellation both report false with a null bitmap; a null
                        // result listener is allowed and then nothing is reported.
                        if (!drawPageTask.exeSuccess() || drawPageTask.isCanceled()) {
                            if (result != null) {
                                result.onResult(false, null, null, null);
                            }
                            return;
                        }
                        if (result != null) {
                            result.onResult(true, drawPageTask.mBmp, null, null);
                        }
                    }
                });
        mDocOpt.addTask(task);
    }

    protected void setClosed(DV_CloseDocumentTask task) {
        // Status changes before the cache is cleared, so size callbacks arriving later fail
        // isDocumentOpened and do not refill the cache.
        mDocStatus = DOC_STATUS_CLOSED;
        clearPageCaches();
    }

    protected void setDocumentStatus(int status) {
        mDocStatus = status;
    }

    protected void setOpened(DV_OpenDocumentTask task) {
        // The page count is set before the status becomes OPENED, so the loading code that checks
        // isDocumentOpened already sees the correct count.
        mPageCount = task.mPageCount;
        mDocStatus = DOC_STATUS_OPENED;
    }

    /**
     * Does nothing for pages whose size is not yet cached; otherwise it creates the content rect
     * once per cached page and updates it through set on later calls.
     */
    protected void setPageContentRect(int pageIndex, DM_RectF ptRect) {
        PageProp pageProp = mPageSizes.get(pageIndex);
        if (pageProp == null) {
            return;
        }
        if (pageProp.mContentRect == null) {
            pageProp.mContentRect = new DM_RectF();
        }

        pageProp.mContentRect.set(ptRect);
    }

}
