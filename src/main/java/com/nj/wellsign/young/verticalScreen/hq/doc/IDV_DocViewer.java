/*
 * Defines the document viewer contract. A factory builds the DV_DocViewer implementation, and
 * integer constants name orientation, page layout, rotation, fit mode and day/night codes. Five
 * listener interfaces are each registered and removed through a matching pair of methods.
 * ReadingStatus is a copyable snapshot of position, zoom and page sizes: setDocument and
 * jumpToPage accept it and getReadingStatus returns it. The remaining methods convert coordinates,
 * move between pages and views, change layout, and repaint.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.nj.wellsign.young.verticalScreen.hq.display.IDisplay;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;

public interface IDV_DocViewer {

	class Factory {
		/**
		 * Always builds a DV_DocViewer bound to the given display and context, so callers that
		 * depend only on this interface get that class.
		 */
		public static IDV_DocViewer newInstance(IDisplay read, Context context) {
			return new DV_DocViewer(read, context);
		}
	}

	/**
	 * Codes are grouped by prefix. ReadingStatus and DM_FileDescriptor store them as plain ints,
	 * and nothing here checks a value against its group.
	 */
	int SCREEN_ORIENTATION_AUTO = 0;
	int SCREEN_ORIENTATION_PORTRAIT = 1;
	int SCREEN_ORIENTATION_LANDSCAPE = 2;
	int PAGELAYOUT_SINGLE = 1;
	int PAGELAYOUT_CONTINUOUS_SINGLE = 2;
	int PAGELAYOUT_REFLOW = 3;
	int PAGELAYOUT_TWO = 4;
	int PAGELAYOUT_CONTINUOUS_TWO = 5;
	int PAGELAYOUT_HORIZONTAL_SINGLE = 6;
	int PAGEROTATION_TOP = 0;
	int PAGEROTATION_RIGHT = 1;
	int PAGEROTATION_BOTTOM = 2;
	int PAGEROTATION_LEFT = 3;

	int PAGESCALE_CUSTOMIZE = 0;
	int PAGESCALE_FITPAGE = 1;
	int PAGESCALE_FITWIDTH = 2;
	int PAGESCALE_FITHEIGHT = 3;

	int DAYNIGHT_MODE_DAY = 0;
	int DAYNIGHT_MODE_NIGHT = 1;

	/**
	 * 文档浏览器文档显示接口
	 * */
	interface IDocDisplayEventListener {

		void onDocumentDisplayed(DM_Document doc);

		void onDocumentInvisibled(DM_Document doc);
	}

	/**
	 * 文档浏览器页面显示接口
	 * */
	interface IDvPageEventListener {

		void onCurrentPageChanged(int oldPageIndex, int currPageIndex);

		void onPageVisible(int pageIndex);

		void onPageInvisible(int pageIndex);
	}

	/**
	 * 文档浏览器跳转接口
	 * */
	interface IDvJumpEventListener {

		void onJumped();
	}

	/**
	 * 文档浏览器画图接口
	 * */
	interface IDvDrawEventListener {

		void onDraw(IDV_PageView pageView, Canvas canvas);

		void onDraw(IDV_DocViewer docViewer, Canvas canvas);
	}

	/**
	 * 文档浏览器触碰事件接口
	 * */
	interface IDvTouchEventListener {

		void onUserInteraction(MotionEvent ev);

		boolean onSingleTap(MotionEvent ev);

		boolean onTouchEvent(MotionEvent ev);
	}

	/**
	 * mX, mY and mScale are raw values that getDocScale and getDocPosition turn into a document
	 * scale and position, using mPageWidth, mDocPageWidth and mDocPageHeight.
	 */
	class ReadingStatus {
		/**
		 * Values for mFrom, whose default is FROM_NEW.
		 */
		public static final int FROM_NEW = 0;
		public static final int FROM_CLOUD = 3;
		public int mFrom = FROM_NEW;
		public int mRotation = DV_DocViewer.PAGEROTATION_TOP;
		public int mLayout = DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE;
		public int mFitMode = DV_DocViewer.PAGESCALE_CUSTOMIZE;
		public int mIndex = 0;
		public float mScale = 1;
		public int mX = 0;
		public int mY = 0;
		public boolean mShowImage = true;
		public float mReflowScale = 1;
		public int mPageWidth = 0;
		public int mPageHeight = 0;
		public float mDocPageWidth = 0;
		public float mDocPageHeight = 0;
		public int mScreenOrientation = SCREEN_ORIENTATION_AUTO;

		public ReadingStatus() {
		}

		/**
		 * Copies all fifteen fields one by one; sta must not be null.
		 */
		public ReadingStatus(ReadingStatus sta) {
			mFrom = sta.mFrom;
			mRotation = sta.mRotation;
			mLayout = sta.mLayout;
			mFitMode = sta.mFitMode;
			mIndex = sta.mIndex;
			mScale = sta.mScale;
			mX = sta.mX;
			mY = sta.mY;
			mShowImage = sta.mShowImage;
			mReflowScale = sta.mReflowScale;
			mPageWidth = sta.mPageWidth;
			mPageHeight = sta.mPageHeight;
			mDocPageWidth = sta.mDocPageWidth;
			mDocPageHeight = sta.mDocPageHeight;
			mScreenOrientation = sta.mScreenOrientation;
		}

		/**
		 * Multiplies mScale by mPageWidth / mDocPageWidth, a float division. For example,
		 * mPageWidth 1200, mDocPageWidth 600 and mScale 1.5 give 2 × 1.5 = 3.0. With mPageWidth 0,
		 * mScale comes back unchanged. With mDocPageWidth 0 and a non-zero mPageWidth, the ratio
		 * is Infinity.
		 */
		public float getDocScale() {
			if (mPageWidth != 0) {
				float pagescale = mPageWidth / mDocPageWidth;
				return pagescale * mScale;
			} else {
				return mScale;
			}
		}

		/**
		 * Divides both offsets by mScale and by the width ratio used in getDocScale. It negates x,
		 * adds y to mDocPageHeight, and truncates both to int. Example: mX -300, mY -400, mScale
		 * 1.5, ratio 2 and mDocPageHeight 800 give x = 300/1.5/2 = 100 and y = 800 - 400/1.5/2 =
		 * 666.67, so the point is (100, 666). With mPageWidth 0, the raw offsets come back.
		 */
		public Point getDocPosition() {
			if (mPageWidth != 0) {
				float pagescale = mPageWidth / mDocPageWidth;
				return new Point((int) (-mX / mScale / pagescale),
						(int) (mDocPageHeight + mY / mScale / pagescale));
			} else {
				return new Point(mX, mY);
			}
		}

		/**
		 * Lists only index, scale, offsets and page size; layout, rotation, fit mode and
		 * orientation are left out.
		 */
		@Override
		public String toString() {
			return "ReadingStatus{" + ", mIndex=" + mIndex + ", mScale="
					+ mScale + ", mX=" + mX + ", mY=" + mY + ", mPageWidth="
					+ mPageWidth + ", mPageHeight=" + mPageHeight + '}';
		}
	}

	public abstract void setDocument(DM_Document doc, ReadingStatus sta);

	public abstract DM_Document getDocument();

	public abstract ViewGroup getRootLayout();

	// 获取当前屏幕中央第一个页面的索引
	public abstract int getCurrentPageIndex();

	public abstract ReadingStatus getReadingStatus();

	public IDV_PageView getPageView(int inx);

	public abstract IDV_PageView getPageViewAtPoint(Point p);

	/**
	 * Conversions run in both directions between page-view space and either viewer or document
	 * space. Each comes in a PointF and a RectF form, takes a page index and returns a boolean.
	 */
	public abstract boolean docViewerToPageViewPoint(int index, PointF p);

	public abstract boolean pageViewToDocViewerPoint(int index, PointF p);

	public abstract boolean docViewerToPageViewRect(int index, RectF r);

	public abstract boolean pageViewToDocViewerRect(int index, RectF r);

	public abstract boolean docToPageViewPoint(int index, PointF p);

	public abstract boolean pageViewToDocPoint(int index, PointF p);

	public abstract boolean docToPageViewRect(int index, RectF r);

	public abstract boolean pageViewToDocRect(int index, RectF r);

	public abstract void jumpToPreviousPage(boolean isSmoothScroll);

	public abstract void jumpToNextPage(boolean isSmoothScroll);

	public abstract void jumpToPage(int page, float docX, float docY,
			boolean isSmoothScroll);

	public abstract void jumpToPage(ReadingStatus sta, boolean isSmoothScroll);

	public abstract void jumpToPageWithDocPoint(int page, float docX,
			float docY, boolean isSmoothScroll);

	public abstract void jumpToPreviousView(boolean isSmoothScroll);

	public abstract void jumpToNextView(boolean isSmoothScroll);

	public abstract void slideToPreviousPage();

	public abstract void slideToNextPage();

	public abstract void zoomoutPageForReflow();

	public abstract void zoominPageForReflow();

	public abstract boolean canJumpToPreviousView();

	public abstract boolean canJumpToNextView();

	public abstract boolean isMinZoomScale();

	public abstract boolean isMaxZoomScale();

	public abstract void changePageLayout(int layout, boolean force);

	public abstract void invalidate(Rect documentRect);

	public abstract void invalidateF(RectF documentRect);

	public abstract void invalidateAllPageViews();

	public abstract void registerDocDisplayEventListener(
			IDocDisplayEventListener listener);

	public abstract void unregisterDocDisplayEventListener(
			IDocDisplayEventListener listener);

	public abstract void registerPageEventListener(
			IDvPageEventListener listener);

	public abstract void unregisterPageEventListener(
			IDvPageEventListener listener);

	public abstract void registerJumpEventListener(IDvJumpEventListener listener);

	public abstract void unregisterJumpEventListener(
			IDvJumpEventListener listener);

	public abstract void registerDrawEventListener(IDvDrawEventListener listener);

	public abstract void unregisterDrawEventListener(
			IDvDrawEventListener listener);

	public abstract void registerTouchEventListener(
			IDvTouchEventListener listener);

	public abstract void unregisterTouchEventListener(
			IDvTouchEventListener listener);

	public abstract Bitmap getBitmapFromCanvas(Rect area);

	public abstract void setTopOffset(int offset);

	public abstract void setBottomOffset(int offset);
}
