/*
 * Renders one rectangular area of a PDF page into a bitmap as a queued task. prepare() must run
 * first, because it supplies the bitmap: one of two pooled bitmaps for drawFor 2 or 4, otherwise a
 * new one sized to the area. execute() parses the page, builds a matrix that shifts the view-sized
 * page so the area lands at the bitmap origin, clears the bitmap to white, renders, and releases
 * the render objects. The status moves from ready to running and then to finished, error or OOM.
 * The reflow layout skips drawing entirely.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.pdf.RenderContext;
import com.zaltero.gsdk.pdf.Renderer;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;

class DV_DrawPageTask extends DV_Task {
    protected String mDocId;
    protected int  mPageIndex;
    protected int  mPageLayout;
    protected int  mPsWidth;
    protected int  mPsHeight;
    /**
     * The page-view region to draw, in view pixels; its size also sets the size of a bitmap that
     * prepare() creates itself.
     */
    protected Rect mBmpArea;
    protected Point mViewSize;
    protected int mDrawFor;
    protected int mDnmode;

    protected Bitmap mBmp;

    /**
     * Changed only through setDirty() and read through isDirty(); nothing in this class sets it on
     * its own.
     */
    protected boolean mIsDirty;

    /**
     * Constructor.
     */
    protected DV_DrawPageTask(DV_DocOpt   docOpt, DV_Document doc, int pageIndex,
                              int pageLayout, int psWidth, int psHeight,
                              Rect bmpArea, Point viewSize,
                              int drawFor, int dnmode,
                              DV_Task.ICallBack callBack) {
        super(docOpt, doc, callBack);
        mDocId        = doc.getFileId();
        mPageIndex    = pageIndex;
        mPageLayout   = pageLayout;
        mPsWidth      = psWidth;
        mPsHeight     = psHeight;
        mBmpArea      = bmpArea;
        mViewSize     = viewSize;
        mDrawFor      = drawFor;
        mDnmode       = dnmode;
        // Every draw task is queued at patch priority, whatever drawFor is.
        mPriority     = PRIORITY_PATCH;
    }

    @Override
    protected void execute() {
        if (mStatus != STATUS_REDAY)
            return;

        mStatus = STATUS_RUNNING;

        // An empty area is rejected before the page is touched, so a zero-sized region never
        // reaches the renderer.
        if (mBmpArea.width() == 0 || mBmpArea.height() == 0) {
            mStatus = STATUS_ERROR;
            return;
        }

        if (mPageLayout == DV_DocViewer.PAGELAYOUT_REFLOW) {
            // no real draw
        }
        else {
            try {
                // A null page is reported with the OOM status, not the error status.
                PDFPage pdPage = mDocOpt.mDoc.getPage(mPageIndex);
                if (pdPage == null) {
                    mStatus = STATUS_OOM;
                    return;
                }
                Progress progress = pdPage.startParse(0);
                if (progress != null) {
                    while (progress.continueProgress(100) == 1);
                    progress.release();
                }

                // The area origin is passed negated as the offset. For an area starting at (100,
                // 200) the offsets are -100 and -200, so the bitmap receives that window of the
                // page laid out at mViewSize.
                Matrix drawMatrix = pdPage.getDisplayMatrix(-mBmpArea.left, -mBmpArea.top, mViewSize.x, mViewSize.y, 0);

                // This is null if prepare() was never called or if its allocation failed and was
                // swallowed; either case ends with the OOM status.
                if (mBmp == null) {
                    mStatus = STATUS_OOM;
                    return;
                }

                Renderer renderer = null;
                RenderContext renderContext = null;
                // The inner finally releases the context and the renderer even if rendering
                // throws, before the outer catches run.
                try {

                //////////////////////////////////////////////////////////////
                //Fill the color of the bitmap to white color.
                //////////////////////////////////////////////////////////////
                mBmp.eraseColor(Color.WHITE);

                //////////////////////////////////////////////////////////////
                //Create a Renderer
                //////////////////////////////////////////////////////////////
                renderer = Renderer.create(mBmp);

                //Create a render context
                renderContext = RenderContext.create();

                //Set the drawing matrix for the render context
                renderContext.setMatrix(drawMatrix);

                //Set the contents for render
                renderContext.setFlags(25);

                renderContext.setHalftoneLimit(Integer.MAX_VALUE);

                Progress prog = pdPage.startRender(renderContext, renderer, 0);
                if (null!=prog){
                    prog.continueProgress(0);
                    prog.release();
                }
                } finally {

                //////////////////////////////////////////////////////////////
                //Destroy the render context and the render
                //////////////////////////////////////////////////////////////
                if (renderContext != null)
                    renderContext.release();
                if (renderer != null)
                    renderer.release();
                }

                // This is reached only when parse and render both completed without throwing, so
                // the earlier error code is cleared.
                mErr = 0;
            }
            catch (PDFException e) {
                // The library's error code is kept, and the status check below turns it into
                // STATUS_ERROR.
                mErr = e.getLastError();
            }
            catch (Exception e) {
                // Any other failure returns at once with OOM, skipping the status check at the
                // end.
                mStatus = STATUS_OOM;
                return;
            }
        }

        // Reflow pages also reach this check, so their status depends only on the error code at
        // that point.
        if (errorCode() == 0)
            mStatus = STATUS_FINISHED;
        else
            mStatus = STATUS_ERROR;
    }

    protected boolean isDirty()
    {
        return mIsDirty;
    }

    @Override
    protected void prepare() {
        // An existing bitmap is kept, so a task that is prepared again does not allocate a second
        // one.
        if (mBmp == null) {
            if (mDrawFor == 2) {
                mBmp = mDocOpt.getPool().getBackBitmap();
            }
            else if (mDrawFor == 4) {
                mBmp = mDocOpt.getPool().getPatchBitmap();
            }
            else {
                // A bitmap created here has the full 32-bit ARGB format at exactly the area size,
                // for example 300x200 for an area of that size.
                try {
                    mBmp = Bitmap.createBitmap(mBmpArea.width(), mBmpArea.height(), Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    // The OutOfMemoryError is swallowed after the low-memory event, leaving mBmp
                    // null so that execute() ends with OOM.
                    App.instance().getEventManager().onLowMemory();
                }
            }
        }
    }

    protected void setDirty(boolean b)
    {
        mIsDirty = b;
    }

    @Override
    public String toString() {
        return "DV_DrawPageTask - pageIndex:" + mPageIndex + " drawFor:" + mDrawFor;
    }
}
