package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_DocViewer.ReadingStatus;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out and draws the pages of the open document. Layout 6 shows one page at a time and a
 * horizontal swipe turns the page; every other layout shows the pages one below the other and
 * scrolls vertically. The handwriting overlay lies on top of it with the same bounds.
 */
public class DV_PageContainer extends ViewGroup implements Runnable {

	/** Told when the size of a page has been read from the document. */
	public interface PageSizeTaskCallback {
		void onFinished(int pageIndex);
	}

	public ReadingStatus mRdStatus = new ReadingStatus();
	public HQ_OverlayView mOverlayView;

	private final DV_DocViewer mDocViewer;
	private final List<DV_PageView> mPageViews = new ArrayList<>();
	private final GestureDetector mGestureDetector;
	private DV_PageAdapter mAdapter;
	private DV_DocOpt mDocOpt;
	private DV_Document mDocument;
	private PageSizeTaskCallback mPageSizeTaskCallback;
	private boolean mDisableDoubleTap;
	/** Vertical scroll of the continuous layout, in pixels from the top of the first page. */
	private int mScrollY;
	private int mContentHeight;

	public DV_PageContainer(Context context, DV_DocViewer docViewer) {
		super(context);
		mDocViewer = docViewer;
		setWillNotDraw(false);
		mOverlayView = new HQ_OverlayView(context);
		mOverlayView.setPageContainer(this);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (mRdStatus.mLayout != IDV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
					scrollContinuousBy((int) distanceY);
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (mRdStatus.mLayout == IDV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE
						&& Math.abs(velocityX) > DV_Constants.HORIZONTAL_TURN_PAGE_VOLICITY_THRESHOLD / 4) {
					if (velocityX < 0) {
						slideToNextPage();
					} else {
						slideToPreviousPage();
					}
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (!mDisableDoubleTap) {
					mRdStatus.mScale = mRdStatus.mScale > 1 ? 1 : 2;
					run();
				}
				return true;
			}
		});
	}

	/** This container opens no dialogs, so it keeps no context for them. */
	public void setDialogContext(Context context) {
	}

	/** Scrolling always stops at the first and last page here, so there is no bounce to turn off. */
	public void setDisableBounce(boolean disable) {
	}

	public void setDisableDoubleTap(boolean disable) {
		mDisableDoubleTap = disable;
	}

	/** Pages are centred in the container itself, so the given centre is not needed. */
	public void setmPdfCenterPosition(PointF center) {
	}

	public void setPageSizeTaskCallback(PageSizeTaskCallback callback) {
		mPageSizeTaskCallback = callback;
		if (mDocument != null) {
			mDocument.registerSizeCallback(callback);
		}
	}

	public int getDaynightMode() {
		return IDV_DocViewer.DAYNIGHT_MODE_DAY;
	}

	public ReadingStatus getReadingStatus() {
		return mRdStatus;
	}

	/** Pages render only while nothing is being animated; this container does not animate. */
	public boolean isAutoScrolling() {
		return false;
	}

	void loadDocument(DV_DocOpt docOpt, DV_Document document, ReadingStatus rdStatus) {
		mDocOpt = docOpt;
		mDocument = document;
		mRdStatus = rdStatus;
		mScrollY = 0;
		if (mPageSizeTaskCallback != null) {
			document.registerSizeCallback(mPageSizeTaskCallback);
		}
		createPageViews();
		run();
		mOverlayView.onDocumentReloaded();
	}

	void unloadDocument() {
		for (DV_PageView pageView : mPageViews) {
			pageView.removeAllPatchTasks();
			pageView.removeAllPatchImages();
			pageView.releaseResources();
		}
		mPageViews.clear();
		mAdapter = null;
		mDocument = null;
		invalidate();
	}

	private void createPageViews() {
		for (DV_PageView pageView : mPageViews) {
			pageView.removeAllPatchTasks();
			pageView.removeAllPatchImages();
			pageView.releaseResources();
		}
		mPageViews.clear();
		if (mDocument == null) {
			return;
		}
		mAdapter = new DV_PageAdapter(getContext(), mDocViewer, mDocOpt, mRdStatus.mLayout == IDV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE ? DV_PageView.TYPESET_SINGLE_HORIZONTAL : DV_PageView.TYPESET_PANEL);
		for (int i = 0; i < mAdapter.getCount(); i++) {
			mPageViews.add(mAdapter.getView(i, null, this));
		}
	}

	public int getPageCount() {
		return mPageViews.size();
	}

	public int getCurrentPageIndex() {
		return mRdStatus.mIndex;
	}

	public float getPageScale(int pageIndex) {
		return mRdStatus.mScale;
	}

	/** The scale that fits a page of the given size to the width of the container. */
	public float getPageMatchScale(int pageIndex, float pageWidth, float pageHeight) {
		if (pageWidth <= 0 || getWidth() <= 0) {
			return 1;
		}
		return contentWidth() / pageWidth;
	}

	public DV_PageView getPageViewFromPageIndex(int pageIndex) {
		if (pageIndex < 0 || pageIndex >= mPageViews.size()) {
			return null;
		}
		return mPageViews.get(pageIndex);
	}

	/** The view of the page, made when the document has that page but no view for it yet. */
	public DV_PageView getOrCreatePage(int pageIndex) {
		DV_PageView pageView = getPageViewFromPageIndex(pageIndex);
		if (pageView == null && mAdapter != null && pageIndex >= 0 && pageIndex < mAdapter.getCount()) {
			pageView = mAdapter.getView(pageIndex, null, this);
		}
		return pageView;
	}

	public DV_PageView getPageViewAtPoint(Point point) {
		for (DV_PageView pageView : mPageViews) {
			if (pageView.mRect.contains(point.x, point.y)) {
				return pageView;
			}
		}
		return null;
	}

	public void gotoPosition(int pageIndex) {
		gotoPosition(pageIndex, 0, 0);
	}

	/** Shows the page, moved by the given offset from its top left corner. */
	public void gotoPosition(int pageIndex, float x, float y) {
		if (pageIndex < 0 || pageIndex >= mPageViews.size()) {
			return;
		}
		setCurrentPage(pageIndex);
		if (mRdStatus.mLayout != IDV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
			mScrollY = 0;
			layoutPages();
			mScrollY = mPageViews.get(pageIndex).mRect.top - (int) y;
			clampScroll();
		}
		mRdStatus.mX = (int) x;
		mRdStatus.mY = (int) y;
		run();
	}

	/** Shows the page zoomed by ratio and moved by left and bottom pixels from its centre. */
	public void gotoPosition(int pageIndex, float ratio, float left, float bottom) {
		mRdStatus.mScale = Math.max(DV_Constants.MIN_SCALE, Math.min(DV_Constants.MAX_SCALE, ratio));
		gotoPosition(pageIndex, -left, -bottom);
	}

	public void slideToNextPage() {
		gotoPosition(mRdStatus.mIndex + 1);
	}

	public void slideToPreviousPage() {
		gotoPosition(mRdStatus.mIndex - 1);
	}

	/** Switches between one page at a time (6) and pages one below the other (2). */
	public void switchReaderTurnPageMode(int layout) {
		int index = mRdStatus.mIndex;
		mRdStatus.mLayout = layout;
		createPageViews();
		gotoPosition(index);
	}

	void pageLayoutWillChange(ReadingStatus newStatus) {
	}

	void resetPageLayout(ReadingStatus rdStatus, boolean keepPosition, PointF docPageSize) {
		int index = mRdStatus.mIndex;
		boolean layoutChanged = rdStatus.mLayout != mRdStatus.mLayout;
		mRdStatus = rdStatus;
		if (layoutChanged) {
			createPageViews();
		}
		gotoPosition(keepPosition ? index : rdStatus.mIndex);
	}

	void pageLayoutChanged(ReadingStatus oldStatus) {
		if (oldStatus.mIndex != mRdStatus.mIndex) {
			mDocViewer.onCurrentPageChanged(oldStatus.mIndex, mRdStatus.mIndex);
		}
	}

	void onPageLoaded(int pageIndex) {
		post(this);
	}

	void requestLayout(DV_PageView pageView) {
		post(this);
	}

	void reloadHandwrites(int pageIndex) {
		mOverlayView.postInvalidate();
	}

	void onOOMHappended() {
		for (DV_PageView pageView : mPageViews) {
			pageView.removeAllPatchTasks();
			pageView.removeAllPatchImages();
		}
	}

	void _layoutPages() {
		layoutPages();
	}

	public void invalidateAllPageViews() {
		invalidate();
	}

	/** Lays the pages out again and redraws them and the handwriting on top. */
	@Override
	public void run() {
		layoutPages();
		invalidate();
		mOverlayView.invalidate();
	}

	/** Places this container and the handwriting overlay on the same bounds. */
	void layout2(int l, int t, int r, int b) {
		layout(l, t, r, b);
		mOverlayView.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
		mOverlayView.layout(l, t, r, b);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		for (DV_PageView pageView : mPageViews) {
			pageView.onParentSizeChanged();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutPages();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (DV_PageView pageView : mPageViews) {
			if (pageView.isVisible()) {
				pageView.onDraw(canvas);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	private int contentWidth() {
		Rect margin = App.instance().getPdfDisplayMargin();
		return Math.max(getWidth() - margin.left - margin.right, 1);
	}

	private void layoutPages() {
		if (getWidth() <= 0 || mPageViews.isEmpty()) {
			return;
		}
		Rect margin = App.instance().getPdfDisplayMargin();
		float scale = mRdStatus.mScale;
		if (mRdStatus.mLayout == IDV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
			for (int i = 0; i < mPageViews.size(); i++) {
				DV_PageView pageView = mPageViews.get(i);
				Point size = pageView.getMatchPageSize();
				int w = (int) (size.x * scale);
				int h = (int) (size.y * scale);
				int left = margin.left + (contentWidth() - w) / 2 + mRdStatus.mX
						+ (i - mRdStatus.mIndex) * getWidth();
				int top = margin.top + mRdStatus.mY;
				pageView.measure(w, h);
				pageView.layout(left, top, left + w, top + h);
			}
			return;
		}
		int y = margin.top - mScrollY;
		int top = 0;
		for (DV_PageView pageView : mPageViews) {
			Point size = pageView.getMatchPageSize();
			int w = (int) (size.x * scale);
			int h = (int) (size.y * scale);
			int left = margin.left + (contentWidth() - w) / 2;
			pageView.measure(w, h);
			pageView.layout(left, y, left + w, y + h);
			y += h + DV_Constants.CONTINUOUS_PAGEGAP;
			top += h + DV_Constants.CONTINUOUS_PAGEGAP;
		}
		mContentHeight = top + margin.top + margin.bottom;
	}

	private void clampScroll() {
		int max = Math.max(mContentHeight - getHeight(), 0);
		mScrollY = Math.max(0, Math.min(mScrollY, max));
	}

	private void scrollContinuousBy(int dy) {
		mScrollY += dy;
		clampScroll();
		if (dy > 0 && mScrollY >= mContentHeight - getHeight()) {
			mOverlayView.onScrollToBottom();
		}
		layoutPages();
		// The current page is the one under the middle of the container.
		Point middle = new Point(getWidth() / 2, getHeight() / 2);
		DV_PageView pageView = getPageViewAtPoint(middle);
		if (pageView != null) {
			setCurrentPage(mPageViews.indexOf(pageView));
		}
		invalidate();
		mOverlayView.invalidate();
	}

	private void setCurrentPage(int pageIndex) {
		int old = mRdStatus.mIndex;
		mRdStatus.mIndex = pageIndex;
		if (old != pageIndex) {
			mDocViewer.onCurrentPageChanged(old, pageIndex);
			if (mOverlayView.pageIndexChangedCallback != null) {
				mOverlayView.pageIndexChangedCallback.onPageIndexChanged(pageIndex);
			}
		}
	}
}
