/*
 * Renders one document page as a grid of STEP-sized square tiles that are drawn by asynchronous
 * DV_DrawPageTask jobs. While tiles load, the view falls back to backup tiles kept from the
 * previous zoom level, then to a low-resolution whole-page back image, and finally to a flat fill.
 * Each layout pass finds the tile cells covering the visible area and swaps the current tile and
 * task maps with reuse maps. It carries matching entries back, queues renders for the missing or
 * dirty cells, and then recycles or cancels whatever was left behind. Task callbacks file each
 * finished bitmap into mPatchs or mBakPatchs by the view size it was rendered for. Zoom settling
 * moves the current tiles into the backup set, and edits mark the overlapping tiles dirty so they
 * are rendered again.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Event;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Page;

class DV_PanelPageView extends DV_PageView {
	/**
	 * Side length in pixels of each square tile in patch-view coordinates: cell (x, y) covers
	 * x*STEP..(x+1)*STEP and y*STEP..(y+1)*STEP, clipped to the patch-view size.
	 */
	private static final int STEP = 512;

	/**
	 * Patch-view size the backup tiles were rendered for; a finished task whose mViewSize.x
	 * matches it stores its bitmap in mBakPatchs.
	 */
	private Point mBakPatchViewSize = new Point();
	/**
	 * Backup tiles keyed by their cell rect in mBakPatchViewSize coordinates, drawn where a
	 * current tile is missing.
	 */
	private DV_HashMap<DV_Rect, DV_Bitmap> mBakPatchs = new DV_HashMap<>(8);

	private DV_Task mContentRectTask;

	private DM_Page mDmPage;

	private DV_PanelPageView mParentView;

	private DV_Task mLoadPageTask;
	private DV_Task mBackImageTask;
	protected DV_PanelPageView(DV_DocViewer docViewer, DV_DocOpt docOpt,
							   DV_PageContainer container, DV_Document reflowDocument) {
		super(docViewer, docOpt, container, reflowDocument);
		mTypeset = TYPESET_PANEL;
	}

	/**
	 * Queues render tasks for tile rows top..bottom and columns left..right. It expects _layout to
	 * have just swapped the maps, so that earlier tiles and tasks sit in the reuse maps waiting to
	 * be claimed. When refresh is set, drawCB invalidates the whole range once every task it was
	 * attached to has ended. A non-null result is reported through modifyCB in the same way. Both
	 * callbacks count the tasks that hold them with retain and release.
	 */
	private void addPatchTasks(final int top, int bottom, int left, int right,
			boolean refresh, boolean lowRes, final DM_Event.ICallback result) {
		final Rect rect = new Rect();

		DrawCallback drawCB = null;
		if (refresh) {
			// Example: with mPatchViewSize 1200x1700, columns 1..2 and rows 0..1, the rect is
			// (512,0)-(1200,1024), because the right edge clips to the view width.
			rect.set(left * STEP, top * STEP, Math.min((right + 1) * STEP,
					mPatchViewSize.x), Math.min((bottom + 1) * STEP,
					mPatchViewSize.y));
			drawCB = new DrawCallback() {
				@Override
				public void result(DV_Task task) {
					DV_DrawPageTask t = (DV_DrawPageTask) task;
					// Skipped while autoscrolling, or when the task rendered a different page than
					// this view now shows. t is null when this callback is fired directly at the
					// end of addPatchTasks.
					if (mContainer.isAutoScrolling()
							|| (t != null && t.mPageIndex != mPageIndex)) {
						return;
					}

					invalidate(rect);
				}
			};
		}

		DrawCallback modifyCB = null;
		if (result != null) {
			modifyCB = new DrawCallback() {
				@Override
				public void result(DV_Task task) {
					result.result(null, true, mDmPage);
				}
			};
		}

		// Rows are visited from bottom to top and columns from left to right, and tasks are handed
		// to mDocOpt in that order.
		for (int y = bottom; y >= top; y--) {
			for (int x = left; x <= right; x++) {
				Rect r = new Rect(x * STEP, y * STEP, Math.min((x + 1) * STEP,
						mPatchViewSize.x), Math.min((y + 1) * STEP,
						mPatchViewSize.y));
				// A cell that starts exactly on the right or bottom edge clips to zero size and is
				// skipped. For example, column 2 of a 1024-wide view has left and right both equal
				// to 1024.
				if (r.width() == 0 || r.height() == 0) {
					continue;
				}

				// stv_dvrect is a shared scratch key for lookups. Every stored key gets its own
				// new DV_Rect, because the scratch key is overwritten on the next cell.
				stv_dvrect.set(r);
				DV_Bitmap bmp = mReusePatchs.get(stv_dvrect);
				// A carried-over tile goes back into mPatchs either way. A clean tile needs no
				// render, while a dirty one stays drawable until a new render replaces it.
				if (bmp != null) {
					mPatchs.put(new DV_Rect(r), bmp);
					mReusePatchs.remove(stv_dvrect);
					if (!bmp.mIsDirty) {
						continue;
					}
				}

				// A pending clean task for the same cell is kept instead of starting a new render.
				// It still receives this pass's callbacks, so their completion count includes it.
				DV_DrawPageTask task = mReusePatchTasks.get(stv_dvrect);
				if (task != null && !task.isDirty()) {
					mPatchTasks.put(new DV_Rect(r), task);
					mReusePatchTasks.remove(stv_dvrect);

					if (drawCB != null) {
						task.attachCallback(drawCB);
						drawCB.retain();
					}

					if (modifyCB != null) {
						task.attachCallback(modifyCB);
						modifyCB.retain();
					}

					continue;
				}

				final DV_DrawPageTask newTask = new DV_DrawPageTask(mDocOpt,
						mDocument, mPageIndex, mContainer.getReadingStatus().mLayout,0, 0, r,
						new Point(mPatchViewSize), 4,
						mContainer.getDaynightMode(), new DV_Task.ICallBack() {

					@Override
					public void result(DV_Task task) {
						// Each attached DrawCallback is released, and it fires only when its count
						// reaches zero. A group callback therefore runs after the last of its
						// tasks ends, whether that task succeeded, failed or was cancelled.
						DV_DrawPageTask t = (DV_DrawPageTask) task;

						if (t.mAttachedCallbacks != null) {
							for (DV_Task.ICallBack cb : t.mAttachedCallbacks) {
								DrawCallback c = (DrawCallback) cb;
								c.release();
								if (c.getRefCount() == 0) {
									cb.result(task);
								}
							}
						}

						// Results are kept only while this view still shows the same page. The
						// task is removed from mPatchTasks only if it is still the one registered
						// for its cell at the current size, so a newer task for that cell is not
						// dropped.
						if (mPageIndex == t.mPageIndex) {
							stv_dvrect.set(t.mBmpArea);
							if (t.mViewSize.x == mPatchViewSize.x
									&& mPatchTasks.get(stv_dvrect) == t) {
								mPatchTasks.remove(stv_dvrect);
							}

							// A successful bitmap rendered at the current size replaces the tile
							// in mPatchs, and any old tile there, such as a dirty one, is
							// recycled. One rendered at the backup size goes into mBakPatchs.
							// Without refresh, the tile's own area is invalidated here; with
							// refresh, drawCB invalidates the whole range instead.
							if (t.exeSuccess() && !t.isCanceled()) {
								if (t.mViewSize.x == mPatchViewSize.x) {
									DV_Rect dvRect = new DV_Rect(t.mBmpArea);
									DV_Bitmap bitmap = mPatchs.get(dvRect);
									if (bitmap != null) {
										mDocOpt.getPool().recyclePatchBitmap(
												bitmap.mBitmap);
										mPatchs.remove(dvRect);
									}

									mPatchs.put(dvRect,
											new DV_Bitmap(t.mBmp));

									if (!refresh
											&& !mContainer.isAutoScrolling()) {
										invalidate(t.mBmpArea);
									}

									return;
								} else if (t.mViewSize.x == mBakPatchViewSize.x) {
									mBakPatchs.put(new DV_Rect(t.mBmpArea),
											new DV_Bitmap(t.mBmp));

									if (!refresh
											&& !mContainer.isAutoScrolling()) {
										invalidate(t.mBmpArea);
									}

									return;
								}
							}
						}

						// A bitmap not stored above goes back to the pool: stale page, failure,
						// cancellation, or a size matching neither map.
						if (t.mBmp != null) {
							mDocOpt.getPool().recyclePatchBitmap(t.mBmp);
						}
					}
				});

				// The dirty task left in the reuse map for this cell is handed newTask through
				// deliverCallbacks before _layout cancels it.
				if (task != null) {
					task.deliverCallbacks(newTask);
				}

				if (drawCB != null) {
					newTask.attachCallback(drawCB);
					drawCB.retain();
				}

				if (modifyCB != null) {
					newTask.attachCallback(modifyCB);
					modifyCB.retain();
				}

				// Low-resolution passes give the new task a different priority value.
				if (lowRes) {
					newTask.setPriority(6);
				}

				mDocOpt.addTask(newTask);
				// Registered under its cell so that later layouts and the completion callback can
				// find it.
				mPatchTasks.put(new DV_Rect(r), newTask);
			}
		}

		// If every cell was a clean carried-over tile, no task retained the callbacks, so they
		// fire now with a null task.
		if (drawCB != null && drawCB.getRefCount() == 0) {
			drawCB.result(null);
		}

		if (modifyCB != null && modifyCB.getRefCount() == 0) {
			modifyCB.result(null);
		}
	}

	/**
	 * Draws the backup tiles over drawArea, which is given in current patch-view coordinates. It
	 * returns false without drawing when there are no backup tiles. ds converts current patch-view
	 * coordinates to backup coordinates, and dividing by ds*scale maps backup coordinates back to
	 * page-view pixels.
	 */
	private boolean drawBakPatches(Canvas canvas, Point canvasSize,
								   RectF drawArea, float scale) {
		if (mBakPatchs.size() == 0) {
			return false;
		}

		// Example: backup tiles at 1000 px wide and canvasSize 2000 give ds 0.5, so area
		// (1024,0)-(1536,512) maps to backup (512,0)-(768,256), which is cell (1,0).
		float ds = mBakPatchViewSize.x;
		ds /= canvasSize.x;

		stv_bak_drawarea.set(drawArea);
		scaleRect(stv_bak_drawarea, ds);
		int col1 = (int) (stv_bak_drawarea.left / STEP);
		int col2 = (int) (stv_bak_drawarea.right / STEP);
		int row1 = (int) (stv_bak_drawarea.top / STEP);
		int row2 = (int) (stv_bak_drawarea.bottom / STEP);

		for (int j = row1; j <= row2; j++) {
			for (int i = col1; i <= col2; i++) {
				stv_dvrect.set(i * STEP, j * STEP, Math.min((i + 1) * STEP,
						mBakPatchViewSize.x), Math.min((j + 1) * STEP, mBakPatchViewSize.y));
				if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0) {
					continue;
				}

				// src is the visible part of the cell measured in the tile's own pixels, and dst
				// is the same part mapped back to page-view pixels.
				stv_bak_srcarea.set(stv_dvrect.mRect);
				stv_bak_dstarea.set(stv_dvrect.mRect);
				DV_Bitmap bmp = mBakPatchs.get(stv_dvrect);
				Bitmap bitmap = null;
				if (bmp != null) {
					bitmap = bmp.mBitmap;
					stv_bak_srcarea.intersect(stv_bak_drawarea);
					stv_bak_srcarea.offset(-stv_bak_dstarea.left,
							-stv_bak_dstarea.top);

					stv_bak_dstarea.intersect(stv_bak_drawarea);
					scaleRect(stv_bak_dstarea, 1.0f / (ds * scale));

					stv_bak_srcarea.round(stv_srcrect);
					stv_bak_dstarea.round(stv_dstrect);
				} else if (mBackImage != null) {
					bitmap = mBackImage;
					stv_bak_dstarea.intersect(stv_bak_drawarea);

					float x = (float) mBackImage.getWidth()
							/ mBakPatchViewSize.x;
					float y = (float) mBackImage.getHeight()
							/ mBakPatchViewSize.y;

					stv_bak_srcarea.set(stv_bak_dstarea.left * x,
							stv_bak_dstarea.top * y,
							stv_bak_dstarea.right * x,
							stv_bak_dstarea.bottom * y);

					scaleRect(stv_bak_dstarea, 1.0f / (ds * scale));

					stv_bak_srcarea.round(stv_srcrect);
					stv_bak_dstarea.round(stv_dstrect);
				} else {
					mPaint.setColor(Color.WHITE);

					stv_bak_dstarea.intersect(stv_bak_drawarea);
					scaleRect(stv_bak_dstarea, 1.0f / (ds * scale));

					stv_bak_dstarea.round(stv_dstrect);
					canvas.drawRect(stv_dstrect, mPaint);
					continue;
				}

				canvas.drawBitmap(bitmap, stv_srcrect, stv_dstrect, mPaint);
			}
		}

		// Returns true whenever backup tiles exist, even if this area was filled from the back
		// image or with white, so the caller skips its own fallbacks.
		return true;
	}

	/**
	 * Marks the tiles and tasks overlapping dirty, given in page-view pixels, so the next layout
	 * renders them again. scale maps page-view to patch-view pixels. For example, an mRect width
	 * of 1000 and a patch width of 2000 give 2, so dirty x 300..600 becomes 600..1200 and covers
	 * columns 1..2.
	 */
	private void removeDirtyPatchAndTasks(Rect dirty) {
		Point viewSize = new Point(mPatchViewSize.x, mPatchViewSize.y);

		float scale = (float) viewSize.x / mRect.width();

		int col1 = (int) (dirty.left * scale / STEP);
		int col2 = (int) (dirty.right * scale / STEP);
		int row1 = (int) (dirty.top * scale / STEP);
		int row2 = (int) (dirty.bottom * scale / STEP);

		// With no backup tiles held, the backup size is reset to the current patch-view size so it
		// no longer keeps an earlier zoom level's size.
		if (mBakPatchs.size() == 0) {
			mBakPatchViewSize.set(mPatchViewSize.x, mPatchViewSize.y);
		}

		for (int j = row1; j <= row2; j++) {
			for (int i = col1; i <= col2; i++) {
				Rect r = new Rect(i * STEP, j * STEP, Math.min((i + 1) * STEP,
						mPatchViewSize.x), Math.min((j + 1) * STEP,
						mPatchViewSize.y));
				if (r.width() == 0 || r.height() == 0) {
					continue;
				}

				stv_dvrect.set(r);
				DV_Bitmap bitmap = mPatchs.get(stv_dvrect);
				if (bitmap != null) {
					bitmap.mIsDirty = true;
				}

				DV_DrawPageTask task = mPatchTasks.get(stv_dvrect);
				if (task != null) {
					task.setDirty(true);
				}
			}
		}
	}

	/**
	 * Multiplies all four edges in place, so the rect scales about the origin and not about its
	 * centre.
	 */
	private void scaleRect(RectF r, float scale) {
		r.left *= scale;
		r.top *= scale;
		r.right *= scale;
		r.bottom *= scale;
	}

	/**
	 * Renders the whole page into one bitmap of DV_Constants.BACKIMAGE_SIZE, used under missing
	 * tiles. Without refresh, it does nothing if an image or a pending task already exists. With
	 * refresh, it always starts a new task. An older pending task is then no longer held in
	 * mBackImageTask, but its result is still stored if it succeeds.
	 */
	private void updateBackImage(boolean refresh) {
		if (mBackImage != null || mBackImageTask != null) {
			if (!refresh) {
				return;
			}
		}

		final boolean isRefresh = refresh;
		final Point backImageSize = DV_Constants.BACKIMAGE_SIZE;
		DV_DrawPageTask task = new DV_DrawPageTask(mDocOpt, mDocument,
				mPageIndex, mContainer.getReadingStatus().mLayout, 0, 0, new Rect(0, 0,
				backImageSize.x, backImageSize.y), backImageSize, 2,
				mContainer.getDaynightMode(), new DV_Task.ICallBack() {

			@Override
			public void result(DV_Task task) {
				// Handwrites are reloaded on every completion, including failed, cancelled or
				// stale-page ones.
				mContainer.reloadHandwrites(getPageIndex());

				DV_DrawPageTask t = (DV_DrawPageTask) task;
				if (mPageIndex == t.mPageIndex) {
					if (mBackImageTask == task) {
						mBackImageTask = null;
					}

					// A success replaces the back image and recycles the old one through the
					// back-bitmap pool path. On the first, non-refresh load, it also runs a
					// scroll-settle layout and invalidates the whole view unless autoscrolling, so
					// tiles start rendering once the back image is ready.
					if (t.exeSuccess() && !t.isCanceled()) {
						if (mBackImage != null) {
							mDocOpt.getPool().recycleBackBitmap(mBackImage);
						}

						mBackImage = t.mBmp;
						if (!isRefresh && !mContainer.isAutoScrolling()) {
							onSettleForScroll();
							invalidate(null);
						}

						return;
					}
				}

				if (t.mBmp != null) {
					mDocOpt.getPool().recycleBackBitmap(t.mBmp);
				}
			}
		});

		task.setPriority(4);
		mDocOpt.addTask(task);
		mBackImageTask = task;
	}

	/**
	 * Sets the page rect and then recomputes the tiles for the visible area. A blank page, or
	 * autoscrolling when ST_FOR_AUTOSCROLL is set, reports failure to result and renders nothing.
	 * An empty visible area also drops all tiles and tasks before reporting failure.
	 */
	@Override
	protected void _layout(int l, int t, int r, int b, boolean refresh,
			boolean low, DM_Event.ICallback result) {
		mRect.set(l, t, r, b);
		if (mIsBlank
				|| (DV_Constants.ST_FOR_AUTOSCROLL && mContainer
				.isAutoScrolling())) {
			if (result != null) {
				result.result(null, false, null);
			}

			return;
		}

		getDrawArea(stv_drawarea);
		if (stv_drawarea.width() == 0 || stv_drawarea.height() == 0) {
			removeAllPatchTasks();
			removeAllPatchImages();

			if (result != null) {
				result.result(null, false, null);
			}

			return;
		}

		// scale maps page-view to patch-view pixels. For example, an mRect width of 1000 and a
		// patch width of 2000 give 2, so visible x 0..700 becomes 0..1400 and covers columns 0..2.
		float scale = (float) mPatchViewSize.x / mRect.width();
		int col1 = (int) ((stv_drawarea.left * scale) / STEP);
		int col2 = (int) ((stv_drawarea.right * scale) / STEP);
		int row1 = (int) ((stv_drawarea.top * scale) / STEP);
		int row2 = (int) ((stv_drawarea.bottom * scale) / STEP);

		// Swap current and reuse maps so visible tiles can be carried over
		DV_HashMap<DV_Rect, DV_Bitmap> temp = mPatchs;
		mPatchs = mReusePatchs;
		mReusePatchs = temp;
		DV_HashMap<DV_Rect, DV_DrawPageTask> temp2 = mPatchTasks;
		mPatchTasks = mReusePatchTasks;
		mReusePatchTasks = temp2;

		addPatchTasks(row1, row2, col1, col2, refresh, low, result);

		// Entries still in the reuse maps were not claimed for a visible cell. The leftover tiles
		// are off-screen; the leftover tasks are off-screen or dirty. Their bitmaps return to the
		// pool and their tasks are cancelled.
		for (DV_Bitmap bmp : mReusePatchs.values()) {
			mDocOpt.getPool().recyclePatchBitmap(bmp.mBitmap);
		}
		mReusePatchs.clear();

		for (DV_Task task : mReusePatchTasks.values()) {
			mDocOpt.cancelTask(task);
		}
		mReusePatchTasks.clear();
	}

	/**
	 * Scale that fits the page width to the container width. For example, a container of 1080 and
	 * a page width of 540 give 2; mPageSize.x is a float, so the division keeps fractions.
	 */
	@Override
	protected float calculateMatchScale() {
		int viewMode = mContainer.getReadingStatus().mLayout;

		return mContainer.getWidth() / mPageSize.x;
	}

	/**
	 * Page size times the match scale, with each dimension truncated to whole pixels.
	 */
	@Override
	protected Point calculateMatchSize() {
		return new Point((int) (mPageSize.x * mMatchScale),
				(int) (mPageSize.y * mMatchScale));
	}

	@Override
	protected void clearPatchs() {

	}

	@Override
	protected void drawPage(Canvas canvas) {
		drawPage_New(canvas);
	}

	/**
	 * Draws the visible part of the page. The draw area is the container rect intersected with the
	 * page rect, moved into page-local pixels, clipped to the canvas clip bounds, and then scaled
	 * into patch-view coordinates to pick cells. Each cell draws from its current tile if present,
	 * otherwise from the backup tiles, otherwise from the back image, and otherwise with a
	 * BACK_COLOR fill.
	 */
	protected void drawPage_New(Canvas canvas) {
		stv_drawarea.set(0, 0, mContainer.getWidth(), mContainer.getHeight());
		if (!stv_drawarea.intersect(mRect.left, mRect.top, mRect.right,
				mRect.bottom)) {
			return;
		}

		// After this offset the draw area is in page-local pixels, the space in which the clip
		// bounds are intersected.
		stv_drawarea.offset(-mRect.left, -mRect.top);
		canvas.getClipBounds(stv_cliprect);
		if (!stv_drawarea.intersect(stv_cliprect.left, stv_cliprect.top,
				stv_cliprect.right, stv_cliprect.bottom)) {
			return;
		}

		float scale = (float) mPatchViewSize.x / mRect.width();

		scaleRect(stv_drawarea, scale);

		int col1 = (int) (stv_drawarea.left / STEP);
		int col2 = (int) (stv_drawarea.right / STEP);
		int row1 = (int) (stv_drawarea.top / STEP);
		int row2 = (int) (stv_drawarea.bottom / STEP);

		for (int j = row1; j <= row2; j++) {
			for (int i = col1; i <= col2; i++) {
				stv_dvrect.set(i * STEP, j * STEP, Math.min((i + 1) * STEP,
						mPatchViewSize.x), Math.min((j + 1) * STEP, mPatchViewSize.y));

				if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0) {
					continue;
				}

				stv_srcarea.set(stv_dvrect.mRect);
				stv_dstarea.set(stv_dvrect.mRect);

				DV_Bitmap bmp = mPatchs.get(stv_dvrect);
				Bitmap bitmap = null;
				if (bmp != null) {
					bitmap = bmp.mBitmap;
					stv_srcarea.intersect(stv_drawarea);
					stv_srcarea.offset(-stv_dstarea.left, -stv_dstarea.top);

					stv_dstarea.intersect(stv_drawarea);
					scaleRect(stv_dstarea, 1.0f / scale);

					stv_srcarea.round(stv_srcrect);
					stv_dstarea.round(stv_dstrect);
				} else {
					// This cell's rect, in current patch-view coordinates, is handed to
					// drawBakPatches. If any backup tiles exist, they fill the cell and the
					// back-image path is skipped.
					if (drawBakPatches(canvas, mPatchViewSize, stv_dstarea,
							scale)) {
						continue;
					}

					if (mBackImage != null) {
						bitmap = mBackImage;
						stv_dstarea.intersect(stv_drawarea);

						// Example: a back image 500 wide over a patch view 2000 wide gives ratioX
						// 0.25, so cell x 512..1024 reads bitmap x 128..256.
						float ratioX = (float) mBackImage.getWidth()
								/ mPatchViewSize.x;
						float ratioY = (float) mBackImage.getHeight()
								/ mPatchViewSize.y;
						stv_srcarea.set(stv_dstarea.left * ratioX,
								stv_dstarea.top * ratioY,
								stv_dstarea.right * ratioX,
								stv_dstarea.bottom * ratioY);

						scaleRect(stv_dstarea, 1.0f / scale);

						stv_srcarea.round(stv_srcrect);
						stv_dstarea.round(stv_dstrect);
					} else {
						mPaint.setColor(DV_Constants.BACK_COLOR);
						stv_dstarea.intersect(stv_drawarea);
						scaleRect(stv_dstarea, 1.0f / scale);
						stv_dstarea.round(stv_dstrect);
						canvas.drawRect(stv_dstrect, mPaint);
						continue;
					}
				}
				canvas.drawBitmap(bitmap, stv_srcrect, stv_dstrect, mPaint);
			}
		}

		// Controls are drawn on the same canvas after every cell has been painted.
		mDocViewer.onDrawEventForControls(this, canvas);
	}

	/**
	 * Alternative draw path that merges tiles into one temporary map. If both sizes match, it
	 * merges current and backup tiles; otherwise it uses the backup tiles if any exist, and the
	 * current ones if not. When the chosen size equals the page width, cells are drawn one to one
	 * in page-view pixels; otherwise they are scaled the same way as in drawPage_New. Missing
	 * cells fall back to the back image, then to white.
	 */
	void drawPage_Old(Canvas canvas) {
		stv_drawarea.set(0, 0, mContainer.getWidth(), mContainer.getHeight());
		if (!stv_drawarea.intersect(mRect.left, mRect.top, mRect.right,
				mRect.bottom)) {
			return;
		}

		stv_drawarea.offset(-mRect.left, -mRect.top);
		canvas.getClipBounds(stv_cliprect);
		if (!stv_drawarea.intersect(stv_cliprect.left, stv_cliprect.top,
				stv_cliprect.right, stv_cliprect.bottom)) {
			return;
		}

		DV_HashMap<DV_Rect, DV_Bitmap> temp = new DV_HashMap<>(8);
		Point viewSize;
		if (mPatchViewSize.x == mBakPatchViewSize.x) {
			// Backup tiles are added second, so they win where both maps hold the same cell.
			temp.putAll(mPatchs);
			temp.putAll(mBakPatchs);
			viewSize = mPatchViewSize;
		} else if (mBakPatchs.size() > 0) {
			temp.putAll(mBakPatchs);
			viewSize = mBakPatchViewSize;
		} else {
			temp.putAll(mPatchs);
			viewSize = mPatchViewSize;
		}

		// At this size, tile pixels equal page-view pixels, so cells are clipped to mRect's own
		// width and height and no scaling is applied.
		if (viewSize.x == mRect.width()) {
			int col1 = (int) (stv_drawarea.left / STEP);
			int col2 = (int) (stv_drawarea.right / STEP);
			int row1 = (int) (stv_drawarea.top / STEP);
			int row2 = (int) (stv_drawarea.bottom / STEP);

			for (int j = row1; j <= row2; j++) {
				for (int i = col1; i <= col2; i++) {
					stv_dvrect.set(i * STEP, j * STEP, Math.min((i + 1) * STEP,
							mRect.width()),
							Math.min((j + 1) * STEP, mRect.height()));
					if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0) {
						continue;
					}

					stv_srcarea.set(stv_dvrect.mRect);
					stv_dstarea.set(stv_dvrect.mRect);

					DV_Bitmap bmp = temp.get(stv_dvrect);
					Bitmap bitmap = null;
					if (bmp != null) {
						bitmap = bmp.mBitmap;
						stv_srcarea.intersect(stv_drawarea);
						stv_srcarea.offset(-stv_dstarea.left,
								-stv_dstarea.top);

						stv_dstarea.intersect(stv_drawarea);

						stv_srcarea.round(stv_srcrect);
						stv_dstarea.round(stv_dstrect);
					} else if (mBackImage != null) {
						bitmap = mBackImage;
						stv_dstarea.intersect(stv_drawarea);

						float ratioX = (float) mBackImage.getWidth()
								/ mRect.width();
						float ratioY = (float) mBackImage.getHeight()
								/ mRect.height();
						stv_srcarea.set(stv_dstarea.left * ratioX,
								stv_dstarea.top * ratioY,
								stv_dstarea.right * ratioX,
								stv_dstarea.bottom * ratioY);

						stv_srcarea.round(stv_srcrect);
						stv_dstarea.round(stv_dstrect);
					} else {
						mPaint.setColor(Color.WHITE);

						stv_dstarea.intersect(stv_drawarea);

						stv_dstarea.round(stv_dstrect);
						canvas.drawRect(stv_dstrect, mPaint);
						continue;
					}

					canvas.drawBitmap(bitmap, stv_srcrect, stv_dstrect, mPaint);
				}
			}
		} else {
			// Here the draw area is scaled into the chosen view size, and each destination is
			// mapped back by 1/scale.
			float scale = (float) viewSize.x / mRect.width();

			scaleRect(stv_drawarea, scale);

			int col1 = (int) (stv_drawarea.left / STEP);
			int col2 = (int) (stv_drawarea.right / STEP);
			int row1 = (int) (stv_drawarea.top / STEP);
			int row2 = (int) (stv_drawarea.bottom / STEP);

			for (int j = row1; j <= row2; j++) {
				for (int i = col1; i <= col2; i++) {
					stv_dvrect.set(i * STEP, j * STEP, Math.min((i + 1) * STEP,
							viewSize.x), Math.min((j + 1) * STEP,
							viewSize.y));
					if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0) {
						continue;
					}

					stv_srcarea.set(stv_dvrect.mRect);
					stv_dstarea.set(stv_dvrect.mRect);

					DV_Bitmap bmp = temp.get(stv_dvrect);
					Bitmap bitmap = null;
					if (bmp != null) {
						bitmap = bmp.mBitmap;
						stv_srcarea.intersect(stv_drawarea);
						stv_srcarea.offset(-stv_dstarea.left,
								-stv_dstarea.top);

						stv_dstarea.intersect(stv_drawarea);
						scaleRect(stv_dstarea, 1.0f / scale);

						stv_srcarea.round(stv_srcrect);
						stv_dstarea.round(stv_dstrect);
					} else if (mBackImage != null) {
						bitmap = mBackImage;
						stv_dstarea.intersect(stv_drawarea);

						float ratioX = (float) mBackImage.getWidth()
								/ viewSize.x;
						float ratioY = (float) mBackImage.getHeight()
								/ viewSize.y;
						stv_srcarea.set(stv_dstarea.left * ratioX,
								stv_dstarea.top * ratioY,
								stv_dstarea.right * ratioX,
								stv_dstarea.bottom * ratioY);
						scaleRect(stv_dstarea, 1.0f / scale);

						stv_srcarea.round(stv_srcrect);
						stv_dstarea.round(stv_dstrect);
					} else {
						mPaint.setColor(Color.WHITE);

						stv_dstarea.intersect(stv_drawarea);

						scaleRect(stv_dstarea, 1.0f / scale);
						stv_dstarea.round(stv_dstrect);
						canvas.drawRect(stv_dstrect, mPaint);
						continue;
					}

					canvas.drawBitmap(bitmap, stv_srcrect, stv_dstrect, mPaint);
				}
			}
		}

		temp.clear();

		mDocViewer.onDrawEventForControls(this, canvas);
	}

	@Override
	public DM_Page getPage() {
		return mDmPage;
	}

	@Override
	protected Point getReflowParseSize() {
		return new Point(0, 0);
	}

	@Override
	protected void initPage(int left, int top, int right, int bottom) {

	}

	/**
	 * For a refresh or low pass, marks the tiles under dirtyRect dirty and renders the back image
	 * again. It then always lays out with refresh and low set and forwards the outcome to result.
	 * Because refresh is set, finished tiles are invalidated as one group rather than one by one.
	 */
	@Override
	public void invalidateForModify(Rect dirtyRect, boolean refresh,
			boolean low, final DM_Event.ICallback result) {
		if (refresh || low) {
			RectF r = new RectF(dirtyRect);
			pageViewToDocRect(r);
			removeDirtyPatchAndTasks(dirtyRect);
			updateBackImage(true);
		}

		_layout(mRect.left, mRect.top, mRect.right, mRect.bottom, true, true,
				new DM_Event.ICallback() {

					@Override
					public void result(DM_Event event, boolean success,
							DM_Page page) {
						if (result != null) {
							result.result(event, success, page);
						}
					}
				});
	}

	/**
	 * Loaded only when the page is not blank and a DM_Page has been set.
	 */
	@Override
	protected boolean isLoaded() {
		return !mIsBlank && mDmPage != null;
	}

	/**
	 * Resizes the rect while keeping its top-left corner. mDispScale is the page width over the
	 * match width; for example, 2160 over 1080 gives 2. The patch-view size is set only on the
	 * first measure, so zooming changes mRect while the tiles keep their old size until
	 * onSettleForScale.
	 */
	@Override
	protected void measure(int width, int height) {
		if (mIsMeasured && mRect.width() == width && mRect.height() == height) {
			return;
		}

		mRect.right = mRect.left + width;
		mRect.bottom = mRect.top + height;

		mDispScale = (float) mRect.width() / mMatchSize.x;
		if (!mIsMeasured) {
			mIsMeasured = true;
			mPatchViewSize.set(mRect.width(), mRect.height());
		}
	}

	/**
	 * True when the page is blank, or when it has no back image, current tiles or backup tiles at
	 * all.
	 */
	@Override
	protected boolean needDrawBackground() {
		return mIsBlank
				|| (mBackImage == null && mPatchs.size() == 0 && mBakPatchs
				.size() == 0);
	}

	/**
	 * Every existing bitmap was rendered in the old mode, so all of them and their pending tasks
	 * are dropped. The back image and the visible tiles are then rendered again.
	 */
	@Override
	protected void onDaynightModeChanged() {
		if (mIsBlank) {
			return;
		}

		if (mBackImage != null) {
			mDocOpt.getPool().recycleBackBitmap(mBackImage);
			mBackImage = null;
		}

		if (mBackImageTask != null) {
			mDocOpt.cancelTask(mBackImageTask);
			mBackImageTask = null;
		}

		removeAllPatchTasks();
		removeAllPatchImages();
		removeAllBakPatchImages();
		updateBackImage(true);
		_layout(mRect.left, mRect.top, mRect.right, mRect.bottom, true, false,
				null);
	}

	/**
	 * Recomputes the match scale for the new parent size and adjusts mDispScale by old over new
	 * match scale, clamped to 1..8, unless it is exactly 1. For example, 4 * 2 / 1 gives 8.
	 */
	@Override
	protected void onParentSizeChanged() {
		if (mIsBlank) {
			return;
		}

		float bakMatchScale = mMatchScale;
		mMatchScale = calculateMatchScale();
		mMatchSize = calculateMatchSize();

		if (mDispScale != 1) {
			mDispScale = Math.min(8, Math.max(1, mDispScale * bakMatchScale
					/ mMatchScale));
		}
	}

	/**
	 * After a zoom, when the rect no longer matches the patch-view size, the larger of the current
	 * and backup tile sets is kept as the backup. Pending tasks are cancelled, and the patch-view
	 * size takes the new rect size. mPatchs is then cleared, since its bitmaps were either copied
	 * into mBakPatchs or removed by removeAllPatchImages.
	 */
	@Override
	protected void onSettleForScale() {
		if (mIsBlank) {
			return;
		}

		if (mPatchViewSize.x != mRect.width()
				|| mPatchViewSize.y != mRect.height()) {
			if (mPatchs.size() >= mBakPatchs.size()) {
				removeAllBakPatchImages();
				mBakPatchViewSize.set(mPatchViewSize.x, mPatchViewSize.y);
				mBakPatchs.putAll(mPatchs);
			} else {
				removeAllPatchImages();
			}

			removeAllPatchTasks();
			mPatchViewSize.set(mRect.width(), mRect.height());
			mPatchs.clear();
		}

		// The callback drops the backup tiles once the layout reports done. That happens after the
		// last new tile ends, at once if no render was needed, or on an early exit.
		_layout(mRect.left, mRect.top, mRect.right, mRect.bottom, false, false,
				new DM_Event.ICallback() {
					@Override
					public void result(DM_Event mEvent, boolean mSuccess,
							DM_Page page) {
						removeAllBakPatchImages();
					}
				});
	}

	/**
	 * Lays out at the current size without refresh, so each finished tile invalidates its own
	 * area.
	 */
	@Override
	protected void onSettleForScroll() {
		if (mIsBlank) {
			return;
		}

		_layout(mRect.left, mRect.top, mRect.right, mRect.bottom, false, false,
				null);
	}

	/**
	 * Releases the page, cancels every pending task, and returns all back-image and tile bitmaps
	 * to the pool.
	 */
	@Override
	protected void releaseResources() {
		super.releaseResources();

		if (mDmPage != null) {
			mDmPage.release();
			mDmPage = null;
		}

		if (mLoadPageTask != null) {
			mDocOpt.cancelTask(mLoadPageTask);
			mLoadPageTask = null;
		}

		if (mBackImage != null) {
			mDocOpt.getPool().recycleBackBitmap(mBackImage);
			mBackImage = null;
		}

		if (mBackImageTask != null) {
			mDocOpt.cancelTask(mBackImageTask);
			mBackImageTask = null;
		}

		removeAllPatchTasks();
		removeAllPatchImages();
		removeAllBakPatchImages();

		if (mContentRectTask != null) {
			mDocOpt.cancelTask(mContentRectTask);
			mContentRectTask = null;
		}
	}

	/**
	 * Returns every backup bitmap to the pool's patch recycler, then empties the map.
	 */
	protected void removeAllBakPatchImages() {
		for (DV_Bitmap bitmap : mBakPatchs.values()) {
			mDocOpt.getPool().recyclePatchBitmap(bitmap.mBitmap);
		}
		mBakPatchs.clear();
	}

	/**
	 * Binds the view to a page, resets the display scale to 1, and starts the back-image render.
	 * Only when the page index is unchanged does it request a layout, through the container or,
	 * when one is set, through mParentView.
	 */
	@Override
	protected void setPage(DV_Document document, int pageIndex, PointF pdfSize, PointF fSize) {
		mDocument = document;
		mIsBlank = false;
		mPdfPageSize.set(pdfSize);
		mPageSize.set(fSize);

		mMatchScale = calculateMatchScale();
		mMatchSize = calculateMatchSize();
		mDispScale = 1;

		boolean samePageIndex = (mPageIndex == pageIndex);
		if (!samePageIndex) {
			mPageIndex = pageIndex;
		}

		updateBackImage(false);
		mContainer.onPageLoaded(mPageIndex);

		if (samePageIndex) {
			if (mParentView == null) {
				mContainer.requestLayout(this);
			} else {
				mParentView.layout(mParentView.getLeft(), mParentView.getTop(),
						mParentView.getRight(), mParentView.getBottom());
			}
		}
	}

}
