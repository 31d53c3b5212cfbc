/*
 * Renders one document page for the single-page horizontal layout as a grid of 512-pixel tiles
 * drawn at a chosen pixel size (mPatchViewSize). Where current tiles are still missing, it falls
 * back to a low-resolution whole-page image (mBackImage) or to a set of backup tiles kept from an
 * earlier zoom (mBakPatchs). _layout works out which tiles the visible area needs, keeps rendered
 * or pending tiles that are still needed, queues DV_DrawPageTask jobs for the rest and cancels or
 * recycles the leftovers. Each task's callback files its bitmap by the size it was rendered at and
 * may request a redraw. drawPage_New paints each visible tile from whichever source is present,
 * while onSettleForScale, invalidateForModify and onDaynightModeChanged move, mark or discard
 * tiles and then re-run _layout.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Event;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Page;

/**
 * Works on inherited state (mRect, mPatchs, mPatchTasks, their reuse twins, mBackImage and the
 * stv_ scratch objects) that the methods here read and swap.
 */
public class DV_SingleHorizontalPageView extends DV_PageView
{
    /**
     * Pending render of the whole-page back image; set by updateBackImage and cleared by its
     * callback, onDaynightModeChanged or releaseResources.
     */
    private DV_Task mBackImageTask;
    /**
     * In this class this task, like mContentRectTask, is only cancelled and cleared in
     * releaseResources.
     */
    private DV_Task mLoadPageTask;
    private DV_Task mContentRectTask;

    /**
     * Page object returned by getPage and passed to layout result callbacks; released in
     * releaseResources.
     */
    private DM_Page mDmPage;

    /**
     * When non-null, setPage lays this view out instead of requesting layout of this page view.
     */
    private DV_SingleHorizontalPageView mParentView;

    /**
     * Backup tiles from an earlier tile size, keyed by 512-pixel tile rects in mBakPatchViewSize
     * coordinates; drawn scaled where current tiles are missing.
     */
    private DV_HashMap<DV_Rect, DV_Bitmap> mBakPatchs;
    /**
     * Pixel size the backup tiles were rendered at; compared with each finished task's view width
     * to decide where its bitmap goes.
     */
    private Point mBakPatchViewSize;

    /**
     * Starts with an empty backup set and a 0x0 backup size; measure sets the tile size on its
     * first call.
     */
    protected DV_SingleHorizontalPageView(DV_DocViewer docViewer, DV_DocOpt docOpt, DV_PageContainer container, DV_Document document)
    {
        super(docViewer, docOpt, container, document);
        mTypeset = 1;

        mBakPatchViewSize = new Point();
        mBakPatchs = new DV_HashMap<DV_Rect, DV_Bitmap>(8);
    }

    /**
     * Fills the current tile maps for rows row_s..row_e and columns col_s..col_e, in
     * mPatchViewSize coordinates, from the reuse maps that _layout has just swapped in. It queues
     * a render task for each tile with no clean bitmap and no clean pending task. The maps must be
     * swapped before this call, and whatever is left in the reuse maps afterwards is the caller's
     * to recycle or cancel.
     */
    private void addPatchTasks(int row_s, int row_e, int col_s, int col_e, final boolean isModifyInvalidate, boolean isHighPriority, final DM_Event.ICallback OnResult)
    {
        DrawCallback invalidateCallback = null;
        if (isModifyInvalidate)
        {
            // One rect spans the whole tile range, so a modify pass redraws once after all its
            // tiles are done instead of once per tile. E.g. columns 1..2 and row 0 with a 1300x900
            // tile size give (512,0,1300,512).
            final Rect invalidRect = new Rect(col_s * 512, row_s * 512,
                    Math.min((col_e + 1) * 512, mPatchViewSize.x),
                    Math.min((row_e + 1) * 512, mPatchViewSize.y));

            invalidateCallback = new DrawCallback()
            {
                @Override
                public void result(DV_Task task)
                {
                    DV_DrawPageTask dvTask = (DV_DrawPageTask) task;
                    // A null task comes from the direct call at the end of this method when no
                    // task took the callback. Otherwise the redraw is skipped if the task belongs
                    // to a page index this view no longer shows.
                    if (!mContainer.isAutoScrolling()
                            && (dvTask == null || dvTask.mPageIndex == mPageIndex))
                    {
                        invalidate(invalidRect);
                    }
                }
            };
        }

        DrawCallback resultCallback = null;
        if (OnResult != null)
        {
            // Reports back to the caller once, after every task that holds it has finished, or
            // right away if no task holds it.
            resultCallback = new DrawCallback()
            {
                @Override
                public void result(DV_Task task)
                {
                    OnResult.result(null, true, mDmPage);
                } // fun-result
            };
        }

        // Rows go bottom to top and columns left to right, which is the order the tasks are queued
        // in.
        for (int r = row_e; r >= row_s; --r)
        {
            for (int c = col_s; c <= col_e; ++c)
            {
                // Tiles are clipped to the tile size at the right and bottom edges, e.g. column 2
                // of a 1300-wide size spans 1024..1300. When the size is an exact multiple of 512,
                // the range end can give an empty tile, which is skipped.
                Rect patchRect = new Rect(c * 512,
                        r * 512,
                        Math.min((c + 1) * 512, mPatchViewSize.x),
                        Math.min((r + 1) * 512, mPatchViewSize.y));
                if (patchRect.width() == 0 || patchRect.height() == 0)
                {
                    continue;
                }

                // stv_dvrect is a scratch key for lookups only. Entries stored in a map get a
                // fresh DV_Rect because stv_dvrect keeps changing, and a map key must not change
                // after insertion.
                stv_dvrect.set(patchRect);
                DV_Bitmap patch = mReusePatchs.get(stv_dvrect);
                // A bitmap that still covers this tile is moved back into mPatchs. If it is clean,
                // no task is needed; if it is dirty, it stays on screen until the new render
                // replaces and recycles it.
                if (patch != null)
                {
                    mPatchs.put(new DV_Rect(patchRect), patch);
                    mReusePatchs.remove(stv_dvrect);
                    if (!patch.mIsDirty)
                    {
                        continue;
                    }
                }

                DV_DrawPageTask oldTask = mReusePatchTasks.get(stv_dvrect);
                // A clean pending task for the same tile is kept instead of queuing a duplicate;
                // it simply takes this call's callbacks as well.
                if (oldTask != null && !oldTask.isDirty())
                {
                    mPatchTasks.put(new DV_Rect(patchRect), oldTask);
                    mReusePatchTasks.remove(stv_dvrect);

                    // Each attach is paired with one retain(), so the callback counts how many
                    // tasks must finish before it fires.
                    if (invalidateCallback != null)
                    {
                        oldTask.attachCallback(invalidateCallback);
                        invalidateCallback.retain();
                    }
                    if (resultCallback != null)
                    {
                        oldTask.attachCallback(resultCallback);
                        resultCallback.retain();
                    }
                } else
                {
                    // The new task renders patchRect at the current tile size. The copied Point
                    // records the size it was made for, which the callback compares with the sizes
                    // that are current when it finishes.
                    DV_DrawPageTask task = new DV_DrawPageTask(mDocOpt, mDocument, mPageIndex,
                            mContainer.getReadingStatus().mLayout, 0, 0,
                            patchRect, new Point(mPatchViewSize),
                            4, mContainer.getDaynightMode(),
                            new DV_Task.ICallBack()
                            {
                                @Override
                                public void result(DV_Task task)
                                {
                                    // Each attached shared callback is released once for this task
                                    // and runs only when getRefCount() reaches zero, that is,
                                    // after the last task holding it.
                                    DV_DrawPageTask dvTask = (DV_DrawPageTask) task;
                                    if (dvTask.mAttachedCallbacks != null)
                                    {
                                        for (DV_Task.ICallBack callback : dvTask.mAttachedCallbacks)
                                        {
                                            DrawCallback dc = (DrawCallback) callback;
                                            dc.release();
                                            if (dc.getRefCount() == 0)
                                            {
                                                callback.result(dvTask);
                                            }
                                        }
                                    }
                                    // The view may have been reused for another page while the
                                    // task ran; in that case the bitmap goes back to the pool
                                    // unused.
                                    if (mPageIndex != dvTask.mPageIndex)
                                    {
                                        if (dvTask.mBmp != null)
                                        {
                                            mDocOpt.getPool().recyclePatchBitmap(dvTask.mBmp);
                                        }
                                        return;
                                    }

                                    stv_dvrect.set(dvTask.mBmpArea);
                                    // The task is removed from mPatchTasks only if it was made at
                                    // the current size and is still the one recorded for its rect,
                                    // so a newer task for that tile stays tracked.
                                    if (dvTask.mViewSize.x == mPatchViewSize.x)
                                    {
                                        if (mPatchTasks.get(stv_dvrect) == dvTask)
                                        {
                                            mPatchTasks.remove(stv_dvrect);
                                        }
                                    }

                                    // Failed or cancelled renders give back their bitmap and store
                                    // nothing.
                                    if (!dvTask.exeSuccess() || dvTask.isCanceled())
                                    {
                                        if (dvTask.mBmp != null)
                                        {
                                            mDocOpt.getPool().recyclePatchBitmap(dvTask.mBmp);
                                        }
                                        return;
                                    }

                                    // A result at the current tile size replaces any bitmap for
                                    // that rect and recycles the old one; this is how a dirty tile
                                    // kept by addPatchTasks gets swapped out.
                                    if (dvTask.mViewSize.x == mPatchViewSize.x)
                                    {
                                        DV_Rect bmpArea = new DV_Rect(dvTask.mBmpArea);
                                        DV_Bitmap old = mPatchs.get(bmpArea);
                                        if (old != null)
                                        {
                                            mDocOpt.getPool().recyclePatchBitmap(old.mBitmap);
                                            mPatchs.remove(bmpArea);
                                        }

                                        mPatchs.put(bmpArea, new DV_Bitmap(dvTask.mBmp));

                                        // In a modify pass the shared invalidateCallback redraws
                                        // the whole range instead, and during auto scrolling no
                                        // redraw is requested.
                                        if (!isModifyInvalidate && !mContainer.isAutoScrolling())
                                        {
                                            invalidate(dvTask.mBmpArea);
                                        }
                                    } else if (dvTask.mViewSize.x == mBakPatchViewSize.x)
                                    {
                                        // A result at the size the backup tiles use, such as a
                                        // task that started before a zoom settled, joins the
                                        // backup set.
                                        mBakPatchs.put(new DV_Rect(dvTask.mBmpArea), new DV_Bitmap(dvTask.mBmp));

                                        if (!isModifyInvalidate && !mContainer.isAutoScrolling())
                                        {
                                            invalidate(dvTask.mBmpArea);
                                        }
                                    } else
                                    {
                                        // The task was made for a size no longer in use, so its
                                        // bitmap is discarded.
                                        if (dvTask.mBmp != null)
                                        {
                                            mDocOpt.getPool().recyclePatchBitmap(dvTask.mBmp);
                                        }
                                    }
                                } // fun-result
                            });

                    // A dirty old task is replaced; deliverCallbacks is called with the new task
                    // before the new task receives this call's own callbacks.
                    if (oldTask != null)
                    {
                        oldTask.deliverCallbacks(task);
                    }

                    if (invalidateCallback != null)
                    {
                        task.attachCallback(invalidateCallback);
                        invalidateCallback.retain();
                    }

                    if (resultCallback != null)
                    {
                        task.attachCallback(resultCallback);
                        resultCallback.retain();
                    }

                    if (isHighPriority)
                    {
                        task.setPriority(6);
                    }

                    // The task is recorded under a fresh key, so later layouts can reuse or cancel
                    // it and its own callback can remove it.
                    mDocOpt.addTask(task);
                    mPatchTasks.put(new DV_Rect(patchRect), task);
                } // else/
            } // for
        } // for

        // No task took the callback (every tile had a clean bitmap, or the range was empty), so it
        // runs now with a null task.
        if (invalidateCallback != null && invalidateCallback.getRefCount() == 0)
        {
            invalidateCallback.result(null);
        }

        if (resultCallback != null && resultCallback.getRefCount() == 0)
        {
            resultCallback.result(null);
        }
    }

    /**
     * Paints the backup tiles covering rectView, a rect in mPatchViewSize coordinates, onto the
     * canvas in view pixels; matchScale is the caller's tile-to-view ratio. Returns false, without
     * drawing, only when there are no backup tiles. A true result therefore means the area was
     * covered by backup tiles, the back image or a white fill.
     */
    private boolean drawBakPatches(Canvas canvas, Point patchViewSize, RectF rectView, float matchScale)
    {
        if (mBakPatchs.size() == 0)
        {
            return false;
        }

        // Converts current tile coordinates to backup coordinates, e.g. backup width 1000 over
        // tile width 2000 gives 0.5.
        float bakPatchScale = (float) mBakPatchViewSize.x / patchViewSize.x;

        stv_bak_drawarea.set(rectView);
        scaleRect(stv_bak_drawarea, bakPatchScale);

        int col_s = (int) (stv_bak_drawarea.left / 512.0F);
        int col_e = (int) (stv_bak_drawarea.right / 512.0F);
        int row_s = (int) (stv_bak_drawarea.top / 512.0F);
        int row_e = (int) (stv_bak_drawarea.bottom / 512.0F);
        for (int r = row_s; r <= row_e; ++r)
        {
            for (int c = col_s; c <= col_e; ++c)
            {
                stv_dvrect.set(c * 512,
                        r * 512,
                        Math.min((c + 1) * 512, mBakPatchViewSize.x),
                        Math.min((r + 1) * 512, mBakPatchViewSize.y));
                if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0)
                {
                    continue;
                }

                stv_bak_srcarea.set(stv_dvrect.mRect);
                stv_bak_dstarea.set(stv_dvrect.mRect);
                Bitmap bitmap = null;
                DV_Bitmap patch = mBakPatchs.get(stv_dvrect);
                if (patch != null)
                {
                    // The source is the visible part of the backup tile, relative to that tile's
                    // origin, and the destination is the same area divided back to view pixels.
                    // E.g. bakPatchScale 0.5 and matchScale 2 give a divisor of 1, so backup
                    // pixels map one to one onto the view.
                    stv_bak_srcarea.intersect(stv_bak_drawarea);
                    stv_bak_srcarea.offset(-stv_bak_dstarea.left, -stv_bak_dstarea.top);
                    stv_bak_dstarea.intersect(stv_bak_drawarea);

                    scaleRect(stv_bak_dstarea, 1.0F / (bakPatchScale * matchScale));

                    stv_bak_srcarea.round(stv_srcrect);
                    stv_bak_dstarea.round(stv_dstrect);
                    bitmap = patch.mBitmap;
                } else
                {
                    // Without a back image, a missing backup tile is filled with white (color int
                    // -1).
                    if (mBackImage == null)
                    {
                        mPaint.setColor(-1);
                        stv_bak_dstarea.intersect(stv_bak_drawarea);

                        scaleRect(stv_bak_dstarea, 1.0F / (bakPatchScale * matchScale));
                        stv_bak_dstarea.round(stv_dstrect);
                        canvas.drawRect(stv_dstrect, mPaint);
                        continue;
                    } // if

                    stv_bak_dstarea.intersect(stv_bak_drawarea);

                    // The back image covers the whole page, so backup coordinates are scaled by
                    // its size over the backup size to find the matching source area.
                    float scalex = (float) mBackImage.getWidth() / mBakPatchViewSize.x;
                    float scaley = (float) mBackImage.getHeight() / mBakPatchViewSize.y;
                    stv_bak_srcarea.set(stv_bak_dstarea.left * scalex, stv_bak_dstarea.top * scaley,
                            stv_bak_dstarea.right * scalex, stv_bak_dstarea.bottom * scaley);
                    scaleRect(stv_bak_dstarea, 1.0F / (bakPatchScale * matchScale));
                    stv_bak_srcarea.round(stv_srcrect);
                    stv_bak_dstarea.round(stv_dstrect);
                    bitmap = mBackImage;
                }
                canvas.drawBitmap(bitmap, stv_srcrect, stv_dstrect, mPaint);
            }
        }

        return true;
    }

    /**
     * Marks every current tile bitmap and pending task overlapping rect (view coordinates relative
     * to the page) as dirty; nothing is removed here. The next _layout therefore keeps showing the
     * dirty bitmaps while it queues fresh renders and replaces the dirty tasks.
     */
    private void removeDirtyPatchAndTasks(Rect rect)
    {
        // Gives tile pixels per view pixel, e.g. tile width 2000 over a 1000-wide rect gives 2, so
        // view x 300 falls in column (int)(600/512) = 1.
        float scale = (float) mPatchViewSize.x / mRect.width();

        int col_s = (int) (rect.left * scale / 512.0F);
        int col_e = (int) (rect.right * scale / 512.0F);
        int row_s = (int) (rect.top * scale / 512.0F);
        int row_e = (int) (rect.bottom * scale / 512.0F);

        // Backup tiles keep the size they were drawn at.
        if (mBakPatchs.size() == 0)
        {
            mBakPatchViewSize.set(mPatchViewSize.x, mPatchViewSize.y);
        }

        for (int r = row_s; r <= row_e; ++r)
        {
            for (int c = col_s; c <= col_e; ++c)
            {
                Rect patchRect = new Rect(c * 512,
                        r * 512,
                        Math.min((c + 1) * 512, mPatchViewSize.x),
                        Math.min((r + 1) * 512, mPatchViewSize.y));
                if (patchRect.width() == 0 || patchRect.height() == 0)
                {
                    continue;
                }

                stv_dvrect.set(patchRect);
                DV_Bitmap patch = mPatchs.get(stv_dvrect);
                if (patch != null)
                {
                    patch.mIsDirty = true;
                }

                DV_DrawPageTask task = mPatchTasks.get(stv_dvrect);
                if (task != null)
                {
                    task.setDirty(true);
                }
            }
        }
    }

    /**
     * Scales all four edges about the origin in place; used to move rects between view, tile and
     * backup coordinates.
     */
    private void scaleRect(RectF rect, float f)
    {
        rect.left *= f;
        rect.top *= f;
        rect.right *= f;
        rect.bottom *= f;
    }

    /**
     * Queues a render of the whole page at DV_Constants.BACKIMAGE_SIZE into mBackImage. Without
     * isScaleChanged it does nothing when an image or task already exists. With isScaleChanged a
     * new task is always queued, and its result does not start a relayout.
     */
    private void updateBackImage(final boolean isScaleChanged)
    {
        if (mBackImage != null || mBackImageTask != null)
        {
            if (!isScaleChanged)
            {
                return;
            }
        }

        Point background_size = DV_Constants.BACKIMAGE_SIZE;
        DV_DrawPageTask task = new DV_DrawPageTask(mDocOpt, mDocument, mPageIndex,
                mContainer.getReadingStatus().mLayout, 0, 0,
                new Rect(0, 0, background_size.x, background_size.y), background_size,
                2, mContainer.getDaynightMode(),
                new DV_Task.ICallBack()
                {
                    @Override
                    public void result(DV_Task task)
                    {
                        // Handwriting reload is requested for every finished task, before the page
                        // check and whether or not the render succeeded.
                        mContainer.reloadHandwrites(getPageIndex());

                        DV_DrawPageTask dvTask = (DV_DrawPageTask) task;
                        if (mPageIndex != dvTask.mPageIndex)
                        {
                            if (dvTask.mBmp != null)
                            {
                                mDocOpt.getPool().recycleBackBitmap(dvTask.mBmp);
                            }
                            return;
                        }
                        // Clears the field only if it still holds this task, so an older task
                        // finishing after a newer one leaves the newer reference in place.
                        if (mBackImageTask == task)
                        {
                            mBackImageTask = null;
                        }
                        if (!dvTask.exeSuccess() || dvTask.isCanceled())
                        {
                            if (dvTask.mBmp != null)
                            {
                                mDocOpt.getPool().recycleBackBitmap(dvTask.mBmp);
                            }
                            return;
                        }
                        // The previous image goes back to the pool only once a new one is ready,
                        // so something stays available to draw in the meantime.
                        if (mBackImage != null)
                        {
                            mDocOpt.getPool().recycleBackBitmap(mBackImage);
                        }
                        mBackImage = dvTask.mBmp;
                        // A first-time image (isScaleChanged false) starts tile layout and a full
                        // redraw, unless the container is auto scrolling.
                        if (!isScaleChanged && !mContainer.isAutoScrolling())
                        {
                            onSettleForScroll();
                            invalidate(null);
                        }
                    }
                });
        task.setPriority(4);
        mDocOpt.addTask(task);
        mBackImageTask = task;
    }

    /**
     * Records the page rect, then brings the tile maps in line with the visible area. The current
     * maps become the reuse pool, addPatchTasks moves back what is still needed and queues the
     * rest, and the remainder is recycled or cancelled. OnResult gets false with no page when the
     * view is blank, is auto scrolling under ST_FOR_AUTOSCROLL, or has nothing visible.
     */
    @Override
    protected void _layout(int left, int top, int right, int bottom, boolean isModifyInvalidate, boolean isHighPriority, final DM_Event.ICallback OnResult)
    {
        mRect.set(left, top, right, bottom);

        if (mIsBlank || (DV_Constants.ST_FOR_AUTOSCROLL && mContainer.isAutoScrolling()))
        {
            if (OnResult != null)
            {
                OnResult.result(null, false, null);
            }
            return;
        }

        getDrawArea(stv_drawarea);
        // Nothing is visible, so every tile and every pending task is dropped.
        if (stv_drawarea.width() == 0 || stv_drawarea.height() == 0)
        {
            removeAllPatchTasks();
            removeAllPatchImages();
            if (OnResult != null)
            {
                OnResult.result(null, false, null);
            }
            return;
        }

        // The visible area is in view pixels. Multiplying by tile size over rect width gives tile
        // pixels, and dividing by 512 gives the tile index; e.g. scale 2 and area x 0..700 give
        // columns 0..(int)(1400/512) = 0..2.
        float scale = mPatchViewSize.x / (float) mRect.width();
        int col_s = (int) (stv_drawarea.left * scale / 512.0F);
        int col_e = (int) (stv_drawarea.right * scale / 512.0F);
        int row_s = (int) (stv_drawarea.top * scale / 512.0F);
        int row_e = (int) (stv_drawarea.bottom * scale / 512.0F);

        // The swap turns the old tiles and tasks into the reuse pool that addPatchTasks draws
        // from, so it must come before that call.
        DV_HashMap<DV_Rect, DV_Bitmap> temp = mPatchs;
        mPatchs = mReusePatchs;
        mReusePatchs = temp;
        DV_HashMap<DV_Rect, DV_DrawPageTask> temp2 = mPatchTasks;
        mPatchTasks = mReusePatchTasks;
        mReusePatchTasks = temp2;

        addPatchTasks(row_s, row_e, col_s, col_e, isModifyInvalidate, isHighPriority, OnResult);

        // Entries still in the pool are no longer visible: their bitmaps go back to the pool and
        // their tasks are cancelled.
        for (DV_Bitmap bitmap : mReusePatchs.values())
        {
            mDocOpt.getPool().recyclePatchBitmap(bitmap.mBitmap);
        }
        mReusePatchs.clear();

        for (DV_Task task : mReusePatchTasks.values())
        {
            mDocOpt.cancelTask(task);
        }
        mReusePatchTasks.clear();
    }

    /**
     * Gives the scale that fits the whole page in the container in the single horizontal layout,
     * and 1.0 in any other layout. It fits by width when the page is relatively wider than the
     * container, and by height otherwise. E.g. a 1080x1920 container (ratio 0.5625) and a 600x800
     * page (ratio 0.75) fit by width: 1080/600 = 1.8.
     */
    @Override
    protected float calculateMatchScale()
    {
        float scale = 1.0F;
        if ((mContainer.getReadingStatus().mLayout == DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE))
        {
            int viewW = mContainer.getWidth();
            int viewH = mContainer.getHeight();
            float viewR = viewW / (float) viewH;
            float pageR = mPageSize.x / mPageSize.y;
            if (pageR > viewR)
            {
                scale = viewW / (float) mPageSize.x;
            } else
            {
                scale = viewH / (float) mPageSize.y;
            }
        }

        return scale;
    }

    @Override
    protected Point calculateMatchSize()
    {
        // Page size at the match scale, truncated to int: 600x800 at 1.8 gives 1080x1440.
        return new Point((int) (mPageSize.x * mMatchScale), (int) (mPageSize.y * mMatchScale));
    }

    /**
     * Empties both tile maps without returning their bitmaps to the pool.
     */
    @Override
    protected void clearPatchs()
    {
        mPatchs.clear();
        mReusePatchs.clear();
    }

    @Override
    protected void drawPage(Canvas canvas)
    {
        drawPage_New(canvas);
    }

    /**
     * Paints the visible part of the page tile by tile. Each tile comes from mPatchs if present,
     * else drawBakPatches covers it, else the back image is sampled, else BACK_COLOR fills it;
     * control overlays are drawn last.
     */
    protected void drawPage_New(Canvas canvas)
    {
        // The visible area is the container bounds cut to the page rect, moved into page-local
        // coordinates, then cut to the canvas clip.
        stv_drawarea.set(0, 0, mContainer.getWidth(), mContainer.getHeight());
        if (!stv_drawarea.intersect(mRect.left, mRect.top, mRect.right, mRect.bottom))
        {
            return;
        }
        stv_drawarea.offset(-mRect.left, -mRect.top);

        canvas.getClipBounds(stv_cliprect);
        if (!stv_drawarea.intersect(stv_cliprect.left, stv_cliprect.top, stv_cliprect.right, stv_cliprect.bottom))
        {
            return;
        }

        // Moves the draw area into tile coordinates, the same coordinates the tile lookup keys
        // use.
        float scale = mPatchViewSize.x / (float) mRect.width();
        scaleRect(stv_drawarea, scale);

        int col_s = (int) (stv_drawarea.left / 512.0F);
        int col_e = (int) (stv_drawarea.right / 512.0F);
        int row_s = (int) (stv_drawarea.top / 512.0F);
        int row_e = (int) (stv_drawarea.bottom / 512.0F);
        for (int r = row_s; r <= row_e; ++r)
        {
            for (int c = col_s; c <= col_e; ++c)
            {
                stv_dvrect.set(c * 512,
                        r * 512,
                        Math.min((c + 1) * 512, mPatchViewSize.x),
                        Math.min((r + 1) * 512, mPatchViewSize.y));
                if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0)
                {
                    continue;
                }

                stv_srcarea.set(stv_dvrect.mRect);
                stv_dstarea.set(stv_dvrect.mRect);
                Bitmap bitmap = null;
                DV_Bitmap patch = mPatchs.get(stv_dvrect);
                if (patch != null)
                {
                    // E.g. with scale 2, draw area 0..800 x 0..600 becomes 0..1600 x 0..1200. Tile
                    // (512,0,1024,512) lies fully inside, so the source is (0,0,512,512) of the
                    // bitmap and the destination is (256,0,512,256) in view pixels.
                    stv_srcarea.intersect(stv_drawarea);
                    stv_srcarea.offset(-stv_dstarea.left, -stv_dstarea.top);
                    stv_dstarea.intersect(stv_drawarea);

                    scaleRect(stv_dstarea, 1.0F / scale);
                    stv_srcarea.round(stv_srcrect);
                    stv_dstarea.round(stv_dstrect);
                    bitmap = patch.mBitmap;
                } else if (drawBakPatches(canvas, mPatchViewSize, stv_dstarea, scale))
                {
                    // Reached when drawBakPatches returns true, which it does whenever any backup
                    // tile exists. It is given the whole tile rect, not only its visible part, and
                    // the back-image fallback below is skipped.
                    continue; // for
                } else
                {
                    if (mBackImage == null)
                    {
                        mPaint.setColor(DV_Constants.BACK_COLOR);
                        stv_dstarea.intersect(stv_drawarea);

                        scaleRect(stv_dstarea, 1.0F / scale);
                        stv_dstarea.round(stv_dstrect);

                        canvas.drawRect(stv_dstrect, mPaint);
                        continue;
                    }

                    stv_dstarea.intersect(stv_drawarea);

                    // The back image covers the whole page, so tile coordinates are scaled by
                    // image size over tile size to find the source area.
                    float scalex = (float) mBackImage.getWidth() / mPatchViewSize.x;
                    float scaley = (float) mBackImage.getHeight() / mPatchViewSize.y;
                    stv_srcarea.set(stv_dstarea.left * scalex, stv_dstarea.top * scaley,
                            stv_dstarea.right * scalex, stv_dstarea.bottom * scaley);
                    scaleRect(stv_dstarea, 1.0F / scale);

                    stv_srcarea.round(stv_srcrect);
                    stv_dstarea.round(stv_dstrect);

                    bitmap = mBackImage;
                }
                canvas.drawBitmap(bitmap, stv_srcrect, stv_dstrect, mPaint);
            }
        }

        mDocViewer.onDrawEventForControls(this, canvas);
    }

    /**
     * Paints from a merged copy of current and backup tiles at a single size. Both sets are used
     * when their sizes match, the backup set alone when it exists at another size, and the current
     * set alone otherwise. When that size equals the page rect width, tiles are drawn one to one;
     * otherwise the draw area is scaled into tile coordinates and back. Missing tiles fall back to
     * the back image or a white fill.
     */
    void drawPage_Old(Canvas canvas)
    {
        stv_drawarea.set(0, 0, mContainer.getWidth(), mContainer.getHeight());
        if (!stv_drawarea.intersect(mRect.left, mRect.top, mRect.right, mRect.bottom))
        {
            return;
        }
        stv_drawarea.offset(-mRect.left, -mRect.top);

        canvas.getClipBounds(stv_cliprect);
        if (!stv_drawarea.intersect(stv_cliprect.left, stv_cliprect.top, stv_cliprect.right, stv_cliprect.bottom))
        {
            return;
        }

        DV_HashMap<DV_Rect, DV_Bitmap> patches = new DV_HashMap<DV_Rect, DV_Bitmap>(8);
        Point viewSize = null;
        if (mPatchViewSize.x == mBakPatchViewSize.x)
        {
            patches.putAll(mPatchs);
            // Backup entries are added last, so on a shared key they replace the current tile.
            patches.putAll(mBakPatchs);
            viewSize = mPatchViewSize;
        } else if (mBakPatchs.size() > 0)
        {
            patches.putAll(mBakPatchs);
            viewSize = mBakPatchViewSize;
        } else
        {
            patches.putAll(mPatchs);
            viewSize = mPatchViewSize;
        }

        // Tile pixels equal view pixels here, so the grid is cut to the rect size and no scaling
        // is applied.
        if (viewSize.x == mRect.width())
        {
            int col_s = (int) (stv_drawarea.left / 512.0F);
            int col_e = (int) (stv_drawarea.right / 512.0F);
            int row_s = (int) (stv_drawarea.top / 512.0F);
            int row_e = (int) (stv_drawarea.bottom / 512.0F);
            for (int r = row_s; r <= row_e; ++r)
            {
                for (int c = col_s; c <= col_e; ++c)
                {
                    stv_dvrect.set(c * 512,
                            r * 512,
                            Math.min((c + 1) * 512, mRect.width()),
                            Math.min((r + 1) * 512, mRect.height()));
                    if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0)
                    {
                        continue;
                    }

                    stv_srcarea.set(stv_dvrect.mRect);
                    stv_dstarea.set(stv_dvrect.mRect);
                    Bitmap bitmap = null;
                    DV_Bitmap patch = patches.get(stv_dvrect);
                    if (patch != null)
                    {
                        stv_srcarea.intersect(stv_drawarea);
                        stv_srcarea.offset(-stv_dstarea.left, -stv_dstarea.top);
                        stv_dstarea.intersect(stv_drawarea);

                        stv_srcarea.round(stv_srcrect);
                        stv_dstarea.round(stv_dstrect);
                        bitmap = patch.mBitmap;
                    } else
                    {
                        if (mBackImage == null)
                        {
                            mPaint.setColor(-1);
                            stv_dstarea.intersect(stv_drawarea);

                            stv_dstarea.round(stv_dstrect);
                            canvas.drawRect(stv_dstrect, mPaint);
                            continue;
                        }

                        stv_dstarea.intersect(stv_drawarea);

                        float scalex = (float) mBackImage.getWidth() / mRect.width();
                        float scaley = (float) mBackImage.getHeight() / mRect.height();
                        stv_srcarea.set(stv_dstarea.left * scalex, stv_dstarea.top * scaley,
                                stv_dstarea.right * scalex, stv_dstarea.bottom * scaley);
                        stv_srcarea.round(stv_srcrect);
                        stv_dstarea.round(stv_dstrect);

                        bitmap = mBackImage;
                    }
                    canvas.drawBitmap(bitmap, stv_srcrect, stv_dstrect, mPaint);
                }
            }
        } else
        {
            float scale = viewSize.x / (float) mRect.width();
            scaleRect(stv_drawarea, scale);

            int col_s = (int) (stv_drawarea.left / 512.0F);
            int col_e = (int) (stv_drawarea.right / 512.0F);
            int row_s = (int) (stv_drawarea.top / 512.0F);
            int row_e = (int) (stv_drawarea.bottom / 512.0F);
            for (int r = row_s; r <= row_e; ++r)
            {
                for (int c = col_s; c <= col_e; ++c)
                {
                    stv_dvrect.set(c * 512,
                            r * 512,
                            Math.min((c + 1) * 512, viewSize.x),
                            Math.min((r + 1) * 512, viewSize.y));
                    if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0)
                    {
                        continue;
                    }

                    stv_srcarea.set(stv_dvrect.mRect);
                    stv_dstarea.set(stv_dvrect.mRect);
                    Bitmap bitmap = null;
                    DV_Bitmap patch = patches.get(stv_dvrect);
                    if (patch != null)
                    {
                        stv_srcarea.intersect(stv_drawarea);
                        stv_srcarea.offset(-stv_dstarea.left, -stv_dstarea.top);
                        stv_dstarea.intersect(stv_drawarea);

                        scaleRect(stv_dstarea, 1.0F / scale);
                        stv_srcarea.round(stv_srcrect);
                        stv_dstarea.round(stv_dstrect);
                        bitmap = patch.mBitmap;
                    } else
                    {
                        if (mBackImage == null)
                        {
                            mPaint.setColor(-1);
                            stv_dstarea.intersect(stv_drawarea);

                            scaleRect(stv_dstarea, 1.0F / scale);
                            stv_dstarea.round(stv_dstrect);
                            canvas.drawRect(stv_dstrect, mPaint);
                            continue;
                        }

                        stv_dstarea.intersect(stv_drawarea);

                        float scalex = (float) mBackImage.getWidth() / viewSize.x;
                        float scaley = (float) mBackImage.getHeight() / viewSize.y;
                        stv_srcarea.set(stv_dstarea.left * scalex, stv_dstarea.top * scaley,
                                stv_dstarea.right * scalex, stv_dstarea.bottom * scaley);
                        scaleRect(stv_dstarea, 1.0F / scale);

                        stv_srcarea.round(stv_srcrect);
                        stv_dstarea.round(stv_dstrect);

                        bitmap = mBackImage;
                    }
                    canvas.drawBitmap(bitmap, stv_srcrect, stv_dstrect, mPaint);
                }
            }
        }
        // Only the temporary map is emptied; the bitmaps still belong to mPatchs and mBakPatchs.
        patches.clear();
        mDocViewer.onDrawEventForControls(this, canvas);
    }

    @Override
    public DM_Page getPage()
    {
        return mDmPage;
    }

    @Override
    protected Point getReflowParseSize()
    {
        return new Point(0, 0);
    }

    /**
     * Centres a page of the given pixel size inside width x height, touching the edges on the axis
     * that limits it, and sets mDispScale to displayed size over match size on that axis. Does
     * nothing once measured. E.g. 1080x1920 with a 1080x1440 page: 0.75 > 0.5625, so left is 0 and
     * top is (1920-1440)/2 = 240.
     */
    @Override
    protected void initPage(int pdfPageWidth, int pdfPageHeight, int width, int height)
    {
        if (mIsMeasured)
        {
            return;
        }

        float dispSize, pageSize;
        if (pdfPageWidth / (float) pdfPageHeight > width / (float) height)
        {
            mRect.left = 0;
            mRect.right = mRect.left + pdfPageWidth;
            mRect.top = (height - pdfPageHeight) / 2;
            mRect.bottom = mRect.top + pdfPageHeight;

            dispSize = mRect.width();
            pageSize = mMatchSize.x;
        } else
        {
            mRect.left = (width - pdfPageWidth) / 2;
            mRect.right = mRect.left + pdfPageWidth;
            mRect.top = 0;
            mRect.bottom = mRect.top + pdfPageHeight;

            dispSize = mRect.height();
            pageSize = mMatchSize.y;
        }

        mDispScale = dispSize / pageSize;
    }

    /**
     * Re-renders tiles after page content changed within rect (view coordinates). When clipping or
     * settled, tiles and tasks over rect are marked dirty and a fresh back image is queued. The
     * layout always runs as a high-priority modify pass that redraws its range once all its tasks
     * finish, then forwards OnResult.
     */
    @Override
    public void invalidateForModify(Rect rect, boolean clipping, boolean settled, final DM_Event.ICallback OnResult)
    {
        if (clipping || settled)
        {
            pageViewToDocRect(new RectF(rect));
            removeDirtyPatchAndTasks(rect);
            updateBackImage(true);
        }

        // re-render the dirty patches.
        _layout(mRect.left, mRect.top, mRect.right, mRect.bottom, true, true,
                new DM_Event.ICallback()
                {
                    @Override
                    public void result(DM_Event event, boolean success,
                                       DM_Page dmPage)
                    {
                        if (OnResult != null)
                        {
                            OnResult.result(event, success, dmPage);
                        }
                    }
                });
    }

    @Override
    protected boolean isLoaded()
    {
        return mIsBlank == false && mDmPage != null;
    }

    /**
     * Resizes the page rect, keeping its top-left corner, and recomputes mDispScale as width over
     * match width. The tile size is taken from the rect only on the first measure; later size
     * changes keep the old tiles until onSettleForScale re-tiles.
     */
    @Override
    protected void measure(int width, int height)
    {
        if (!mIsMeasured || mRect.width() != width || mRect.height() != height)
        {
            mRect.right = mRect.left + width;
            mRect.bottom = mRect.top + height;

            mDispScale = mRect.width() / (float) mMatchSize.x;

            if (!mIsMeasured)
            {
                mIsMeasured = true;
                mPatchViewSize.set(mRect.width(), mRect.height());
            }
        }
    }

    /**
     * True when the view is blank or there is nothing at all to paint: no back image, no current
     * tiles and no backup tiles.
     */
    @Override
    protected boolean needDrawBackground()
    {
        return mIsBlank || (mBackImage == null && mPatchs.size() == 0 && mBakPatchs.size() == 0);
    }

    /**
     * Discards everything rendered in the previous mode, including backup tiles and the pending
     * back image. It then queues the back image and the visible tiles again as a modify pass, so
     * the view redraws once when they are done.
     */
    @Override
    protected void onDaynightModeChanged()
    {
        if (mIsBlank)
        {
            return;
        }

        if (mBackImage != null)
        {
            mDocOpt.getPool().recycleBackBitmap(mBackImage);
            mBackImage = null;
        }
        if (mBackImageTask != null)
        {
            mDocOpt.cancelTask(mBackImageTask);
            mBackImageTask = null;
        }
        removeAllPatchTasks();
        removeAllPatchImages();
        removeAllBakPatchImages();

        updateBackImage(true);
        _layout(mRect.left, mRect.top, mRect.right, mRect.bottom, true, false, null);
    }

    /**
     * Recomputes match scale and size for the new container, then rescales mDispScale so the page
     * keeps its absolute zoom, clamped to 1..8; a display scale of exactly 1 stays at 1. E.g. 2,
     * with match scale going from 1.8 to 1.2, gives 2*1.8/1.2 = 3.
     */
    @Override
    protected void onParentSizeChanged()
    {
        if (mIsBlank)
        {
            return;
        }

        float oldMatchScale = mMatchScale;
        mMatchScale = calculateMatchScale();
        mMatchSize = calculateMatchSize();
        if (mDispScale != 1.0F)
        {
            mDispScale = Math.min(8.0F,
                    Math.max(1.0F, (mDispScale * oldMatchScale / mMatchScale)));
        }
    }

    /**
     * Runs after a zoom settles. If the rect size differs from the tile size, the larger of the
     * current and backup tile sets is kept as backup (current tiles move over with their size) and
     * the other is recycled. Pending tasks are then cancelled and tiles restart at the rect size.
     * The layout's result drops the backup set, either once all new tiles are done or at once if
     * none are queued or layout returns early.
     */
    @Override
    protected void onSettleForScale()
    {
        if (mIsBlank)
        {
            return;
        }

        if (mPatchViewSize.x != mRect.width() || mPatchViewSize.y != mRect.height())
        {
            // recycle bak patches and copy patches to bak patches
            if (mPatchs.size() >= mBakPatchs.size())
            {
                removeAllBakPatchImages();

                mBakPatchViewSize.set(mPatchViewSize.x, mPatchViewSize.y);
                mBakPatchs.putAll(mPatchs);
            } else
            {
                removeAllPatchImages();
            }
            removeAllPatchTasks();

            mPatchViewSize.set(mRect.width(), mRect.height());
            // Moved bitmaps must be held only by mBakPatchs, so the current map is emptied without
            // recycling.
            mPatchs.clear();
        }

        _layout(mRect.left, mRect.top, mRect.right, mRect.bottom, false, false,
                new DM_Event.ICallback()
                {
                    @Override
                    public void result(DM_Event event, boolean success,
                                       DM_Page dmPage)
                    {
                        removeAllBakPatchImages();
                    }
                });
    }

    /**
     * Re-runs the layout for the current position; each finished tile requests its own redraw
     * unless the container is auto scrolling.
     */
    @Override
    protected void onSettleForScroll()
    {
        if (mIsBlank)
        {
            return;
        }

        _layout(mRect.left, mRect.top, mRect.right, mRect.bottom, false, false, null);
    }

    /**
     * Releases the page, cancels the load, back-image, tile and content-rect tasks, and returns
     * the back image, tile and backup bitmaps to the pool.
     */
    @Override
    protected void releaseResources()
    {
        super.releaseResources();

        if (mDmPage != null)
        {
            mDmPage.release();
            mDmPage = null;
        }

        if (mLoadPageTask != null)
        {
            mDocOpt.cancelTask(mLoadPageTask);
            mLoadPageTask = null;
        }

        if (mBackImage != null)
        {
            mDocOpt.getPool().recycleBackBitmap(mBackImage);
            mBackImage = null;
        }
        if (mBackImageTask != null)
        {
            mDocOpt.cancelTask(mBackImageTask);
            mBackImageTask = null;
        }
        removeAllPatchTasks();
        removeAllPatchImages();
        removeAllBakPatchImages();

        if (mContentRectTask != null)
        {
            mDocOpt.cancelTask(mContentRectTask);
            mContentRectTask = null;
        }
    }

    /**
     * Returns every backup bitmap to the pool and empties the map; mBakPatchViewSize is left as
     * is.
     */
    protected void removeAllBakPatchImages()
    {
        for (DV_Bitmap bitmap : mBakPatchs.values())
        {
            mDocOpt.getPool().recyclePatchBitmap(bitmap.mBitmap);
        }
        mBakPatchs.clear();
    }

    /**
     * Binds the view to a page of the document, recomputes its scales and resets mDispScale to 1.
     * The page index is compared before it is replaced. Only when it is unchanged is a new layout
     * requested: by clearing mIsMeasured so measure takes the rect size as tile size again, or by
     * laying out mParentView when it is set.
     */
    @Override
    protected void setPage(DV_Document document, int pageIndex, PointF size, PointF ptSize)
    {
        mDocument = document;
        mIsBlank = false;
        mPdfPageSize.set(size);
        mPageSize.set(ptSize);
        mMatchScale = calculateMatchScale();
        mMatchSize = calculateMatchSize();
        mDispScale = 1.0F;
        boolean isSamePage = (mPageIndex == pageIndex);
        mPageIndex = pageIndex;

        // Queues a back image only if none exists or is pending.
        updateBackImage(false);

        mContainer.onPageLoaded(mPageIndex);

        if (isSamePage)
        {
            if (mParentView == null)
            {
                mIsMeasured = false;
                mContainer.requestLayout(this);
            } else
            {
                mParentView.layout(mParentView.getLeft(), mParentView.getTop(),
                        mParentView.getRight(), mParentView.getBottom());
            }
        }
    }

}
