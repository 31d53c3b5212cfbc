/*
 * Hosts a page container (plus its overlay view when enabled) and keeps two history stacks of
 * jumped-to positions. Navigation calls go through the container's gotoPosition or
 * resetPageLayout. The jumpToPage variants first save the current position in document
 * coordinates, then move, then push a history node only if the page or position really changed.
 * jumpToPreviousView and jumpToNextView move nodes between the two stacks. Coordinate conversions
 * go to the document (document to and from page view) or to the page view itself (viewer to and
 * from page view). The annotation mode methods switch the overlay's tool type, and the low-memory
 * callback tells the container and page pool and lays the pages out again.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.OverlayView;
import com.nj.wellsign.young.quill.data.model.Book;
import com.nj.wellsign.young.verticalScreen.hq.display.IDisplay;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDM_DocManager;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_PageView;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.event.IMemoryEventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The <code>DV_DocViewer</code> class represents a viewing scope of document.
 * <p>
 * It has a container for {@link DV_PageView}s, keeps a history of jumped views and
 * broadcasts display, jump, touch, page and draw events to registered listeners.
 * It also converts coordinates between the document, its pages and the viewer.
 */
public class DV_DocViewer extends ViewGroup
		implements IDV_DocViewer {

	/**
	 * Set only through setmHandwriteView and may stay null, so every mode switch checks it before
	 * toggling its erase flag.
	 */
	private HandWriterView mHandwriteView;
	/**
	 * Document manager.
	 */
	protected IDM_DocManager mDocMgr;
	
	/**
	 * A document to be displayed.
	 */
	public DV_Document mDocument;
	
	/**
	 * Window top offset of document viewer.
	 */
	protected int mOffset;
	
	/**
	 * Process context.
	 */
	protected Context mContext;
	
	/**
	 * Extended application class.
	 */
	protected App mApp;

	/**
	 * Points at this instance and is assigned in the public constructor only.
	 */
	protected DV_DocViewer mDocViewer;

	/**
	 * A container for page views.
	 */
	protected DV_PageContainer mContainer;

	/**
	 * A shortcut menu on document viewer.
	 */
	protected ShortcutMenu mShortcutMenu;

	/**
	 * A document operator, helps us open and close a document.
	 */
	public DV_DocOpt mDocOpt;

	/**
	 * Jump view history node stack.
	 */
	protected ArrayList<JumpViewNote> mPreViewStack,
			mNextViewStack;

	/**
	 * Listener lists.
	 */
	ArrayList<IDocDisplayEventListener> mDocDisplayEventListeners;
	/**
	 * Notified only by the three jumpToPage variants, and only when the view really moved; history
	 * navigation and page stepping do not notify them.
	 */
	protected ArrayList<IDvJumpEventListener> mJumpEventListeners;
	protected ArrayList<IDvTouchEventListener> mTouchEventListeners;
	protected ArrayList<IDvPageEventListener> mPageEventListeners;
	/**
	 * The draw listeners receive either the whole viewer or a single page view as the drawing
	 * target, depending on which onDrawEventForControls overload fires.
	 */
	protected ArrayList<IDvDrawEventListener> mDrawEventListeners;

	/**
	 * Package-private constructor.
	 *
	 * @param context
	 *            a <code>Context</code> parameter, which is used to create a
	 *            viewer
	 */
	DV_DocViewer(Context context) {
		// Only calls the superclass, so the container, history stacks and listener lists used by
		// the other methods stay null on an instance built this way.
		super(context);
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            a <code>Context</code> parameter, which is used to create a
	 *            viewer
	 */
	public DV_DocViewer(IDisplay display, Context context) {
		super(context, null, 0);
		mContext = context;
		mApp = App.instance();
		mDocViewer = this;
		// The container is child 0 and the overlay is child 1, so the overlay draws above the
		// pages.
		mContainer = new DV_PageContainer(context, this);
		this.addView(mContainer, 0);

		// The overlay becomes a child of this viewer only when USE_OVERLAY_VIEW is true.
		if (DV_Constants.USE_OVERLAY_VIEW == true) {
			addView(mContainer.mOverlayView, 1);
		}
		
		mShortcutMenu = new ShortcutMenu();
		mDocOpt = new DV_DocOpt(this);
		
		mPreViewStack = new ArrayList<JumpViewNote>();
		mNextViewStack = new ArrayList<JumpViewNote>();

		mDocDisplayEventListeners = new ArrayList<IDocDisplayEventListener>();
		mJumpEventListeners = new ArrayList<IDvJumpEventListener>();
		mTouchEventListeners = new ArrayList<IDvTouchEventListener>();
		mPageEventListeners = new ArrayList<IDvPageEventListener>();
		mDrawEventListeners = new ArrayList<IDvDrawEventListener>();
		
		setBackgroundColor(0xFF444444);
		setDrawingCacheEnabled(true);

		// This is a static flag shared by all viewers and is true on single-core devices, so the
		// most recently constructed viewer decides its value.
		DV_Constants.ST_FOR_AUTOSCROLL = (Runtime.getRuntime()
				.availableProcessors() <= 1);

		// The app-wide event manager gets a listener that holds this viewer only weakly, so the
		// registration alone does not keep the viewer reachable.
		mApp.getEventManager().registerMemoryEventListener(
					newMemoryListener(new WeakReference<DV_DocViewer>(this)));
	}

	/**
	 * Builds a low-memory listener that holds the viewer only weakly.
	 */
	private static IMemoryEventListener newMemoryListener(
			final WeakReference<DV_DocViewer> viewerRef) {
		return new IMemoryEventListener() {
			@Override
			public void onLowMemory() {
				// Once the viewer has been collected, get() returns null and the callback does
				// nothing.
				DV_DocViewer viewer = viewerRef.get();
				if (viewer != null && viewer.mDocOpt != null) {
					// The container is told first, then the DV_DocOpt page pool, and only then are
					// the pages laid out again.
					viewer.mContainer.onOOMHappended();
					viewer.mDocOpt.getPool()
							.onOOMHappended();
					viewer.mContainer._layoutPages();
				}
			}
		};
	}

	/**
	 * Make a private method for un-initialization.
	 */
	private void _uninit() {
		// Called by setDocument, because positions saved for the old document must not be replayed
		// on the new one.
		mPreViewStack.clear();
		mNextViewStack.clear();
	}

	/**
	 * Pushes a node onto the previous-view stack and clears the next-view stack.
	 * 
	 * @param jvNode
	 *            the view to return to
	 */
	protected void addJumpViewNode(JumpViewNote jvNode) {
		// A new jump discards forward history: after going back twice and then jumping elsewhere,
		// the two forward entries are lost.
		mPreViewStack.add(jvNode);
		mNextViewStack.clear();
	}

	@Override
	public boolean canJumpToNextView() {
		return (mNextViewStack.size() > 0);
	}

	@Override
	public boolean canJumpToPreviousView() {
		return (mPreViewStack.size() > 0);
	}

	/**
	 * Sets the erase flag, stops overlay input and selects the eraser. If a graphic is currently
	 * selected, it is deselected and dropped, the overlay's pageContainer is run, and the
	 * show-view listener gets null.
	 */
	public void changeEraseMode(){
		if (mHandwriteView != null) {
			mHandwriteView.isEraseMode = true;
		}
		mContainer.mOverlayView.stopInput();
		mContainer.mOverlayView.setToolType(OverlayView.ToolType.ERASER);
		if(mContainer.mOverlayView.currentSelectedGraphics != null && mContainer.mOverlayView.currentSelectedGraphics.selected){
			mContainer.mOverlayView.currentSelectedGraphics.selected = false;
			mContainer.mOverlayView.currentSelectedGraphics = null;
			mContainer.mOverlayView.pageContainer.run();
			mContainer.mOverlayView.callShowViewListener(null);
		}
	}
	
	@Override
	public void changePageLayout(int newLayout,boolean showImage) {
		// Returns early when neither the layout nor the image flag changes, so a no-op call keeps
		// the history.
		if (mContainer.mRdStatus.mLayout == newLayout
				&& mContainer.mRdStatus.mShowImage == showImage)
			return;
		// History nodes are replayed under whatever layout is current, so they are discarded
		// before the layout changes.
		clearJumpViewNodes();
		// Works on a copy because resetPageLayout snapshots the container's current status as the
		// old status. Changing mRdStatus in place would make the old and new status identical.
		ReadingStatus status = new ReadingStatus(mContainer.mRdStatus);
		if (status.mLayout != newLayout) {
			status.mLayout = newLayout;
		}
		status.mShowImage = showImage;
		resetPageLayout(status, false);
	}

	protected void clearJumpViewNodes() {
		mPreViewStack.clear();
		mNextViewStack.clear();
	}

	public void closeCommentMode() {
		mContainer.mOverlayView.stopInput();
		mContainer.mOverlayView.setToolType(OverlayView.ToolType.MOVE);
	}
	
	/**
	 * 签名结束签名方法
	 */
	public void closeSignMode() {
		// Differs from closeCommentMode only in clearing the handwriting erase flag.
		if (mHandwriteView != null) {
			mHandwriteView.isEraseMode = false;
		}
		mContainer.mOverlayView.stopInput();
        mContainer.mOverlayView.setToolType(OverlayView.ToolType.MOVE);
	}

	/**
	 * Converts docPt in place. The page view may be null for a page the container has no view for,
	 * and the document then decides the result. Callers treat false as a failed conversion.
	 */
	@Override
	public boolean docToPageViewPoint(int pageIndex, PointF docPt) {
		DV_PageView pageView;
		pageView = (DV_PageView) getPageView(pageIndex);
		return mDocument.docToPageViewPoint(pageView, pageIndex, docPt);
	}

	@Override
	public boolean docToPageViewRect(int pageIndex, RectF docRec) {
		DV_PageView pageView;
		pageView = (DV_PageView) getPageView(pageIndex);
		return mDocument.docToPageViewRect(pageView, pageIndex, docRec);
	}

	@Override
	public boolean docViewerToPageViewPoint(int pageIndex, PointF viewerPt) {
		DV_PageView pageView;
		pageView = mContainer.getPageViewFromPageIndex(pageIndex);
		if (pageView == null)
			return false;
		return pageView.docViewerToPageViewPoint(viewerPt);
	}

	@Override
	public boolean docViewerToPageViewRect(int pageIndex, RectF viewerRec) {
		DV_PageView pageView;
		pageView = mContainer.getPageViewFromPageIndex(pageIndex);
		if (pageView == null)
			return false;
		return pageView.docViewerToPageViewRect(viewerRec);
	}

	/**
	 * 结束编辑状态
	 */
	void endEditStatus() {
	}

	@Override
	public Bitmap getBitmapFromCanvas(Rect rec) {
		// Creates an ARGB_4444 bitmap the size of rec and draws rec onto it in blue using rec's
		// coordinates unchanged. None of the viewer's content is copied.
		Bitmap bm = Bitmap.createBitmap(rec.width(), rec.height(),
				Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bm);
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		canvas.drawRect(rec, paint);
		return bm;
	}

	@Override
	public int getCurrentPageIndex() {
		return mContainer.getCurrentPageIndex();
	}

	@Override
	public DM_Document getDocument() {
		return mDocument;
	}

	protected DV_PageContainer getPageContainer() {
		return mContainer;
	}

	protected float getPageScale(int pageIndex) {
		return mContainer.getPageScale(pageIndex);
	}

	@Override
	public IDV_PageView getPageView(int pageIndex) {
		DV_PageView pageView = mContainer.getPageViewFromPageIndex(pageIndex);
		return pageView;
	}

	@Override
	public IDV_PageView getPageViewAtPoint(Point viewerPt) {
		return mContainer.getPageViewAtPoint(viewerPt);
	}

	@Override
	public ReadingStatus getReadingStatus() {
		return mContainer.mRdStatus;
	}

	@Override
	public ViewGroup getRootLayout() {
		return this;
	}

	/**
	 * Returns the full display size in pixels from the application context's metrics, not this
	 * view's measured size.
	 */
	protected Point getScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		Context context = mContext.getApplicationContext();
		dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		Point point = new Point(screenWidth, screenHeight);
		return point;
	}

	@Override
	public void invalidate(Rect dirty) {
		// Invalidation is forwarded to the container; a null rectangle invalidates the whole
		// container.
		if (dirty == null) {
			mContainer.invalidate();
		} else {
			mContainer.invalidate(dirty);
		}
	}

	@Override
	public void invalidateAllPageViews() {
		mContainer.invalidateAllPageViews();
	}

	@Override
	public void invalidateF(RectF dirty) {
		// roundOut takes the smallest integer rectangle that encloses dirty: (1.2, 3.7)-(4.1, 5.0)
		// becomes (1, 3)-(5, 5). dirty must not be null.
		Rect r = new Rect();
		dirty.roundOut(r);
		invalidate(r);
	}

	/**
	 * Reflow layout keeps its zoom in mReflowScale, separate from mScale. The 8.0 limit matches
	 * the cap in zoominPageForReflow.
	 */
	@Override
	public boolean isMaxZoomScale() {
		// layout 3 is the reflow layout
		if (mContainer.mRdStatus.mLayout == PAGELAYOUT_REFLOW) {
			return (mContainer.mRdStatus.mReflowScale >= 8.0f);
		}
		return (mContainer.mRdStatus.mScale >= 8.0f);
	}

	/**
	 * The 1.0 limit matches the floor in zoomoutPageForReflow.
	 */
	@Override
	public boolean isMinZoomScale() {
		if (mContainer.mRdStatus.mLayout == PAGELAYOUT_REFLOW) {
			return (mContainer.mRdStatus.mReflowScale <= 1.0);
		}
		return (mContainer.mRdStatus.mScale <= 1.0);
	}

	@Override
	public void jumpToNextPage(boolean clearEditState) {
		// Steps to the top-left of the following page. Out-of-range indices do nothing, and the
		// step is neither recorded in history nor reported to jump listeners.
		int index = mContainer.mRdStatus.mIndex + 1;
		if (index < 0 || index >= mDocument.getPageCount())
			return;
		if (clearEditState) {
			endEditStatus();
		}

		mContainer.gotoPosition(index, 0, 0);
	}

	@Override
	public void jumpToNextView(boolean clearEditState) {
		// The top forward node holds the position that was current before the matching
		// jumpToPreviousView. Its document point is turned back into page-view coordinates. In
		// reflow layout the raw values are used when conversion fails; otherwise the page's
		// top-left is used.
		if (mNextViewStack.size() == 0) {
			return;
		}

		if (clearEditState) {
			endEditStatus();
		}

		PointF docPt = new PointF();
		JumpViewNote jvNode = mNextViewStack.get(mNextViewStack.size() -1);

		docPt.set(jvNode.mNextX, jvNode.mNextY);
		if (docToPageViewPoint(jvNode.mNextIndex, docPt)) {

		} else if (mContainer.mRdStatus.mLayout == PAGELAYOUT_REFLOW) {

		} else {
			docPt.set(0, 0);
		}

		// The container's offset is the negated page-view point: a target at (100, 250) in the
		// page view becomes gotoPosition(index, -100, -250).
		mContainer.gotoPosition(jvNode.mNextIndex, -docPt.x, -docPt.y);
		// Moving the node back to the previous stack lets jumpToPreviousView return to where this
		// jump started.
		mNextViewStack.remove(jvNode);
		mPreViewStack.add(jvNode);
	}

	@Override
	public void jumpToPage(int pageIndex, float vx, float vy,
			boolean clearEditState) {
		if (pageIndex < 0 || pageIndex >= mDocument.getPageCount())
			return;
		if (clearEditState) {
			endEditStatus();
		}

		// The current view origin is the negated container offset, converted to document
		// coordinates because JumpViewNote stores document positions.
		PointF docPt1 = new PointF(-mContainer.mRdStatus.mX, -mContainer
				.mRdStatus.mY);
		if (!pageViewToDocPoint(mContainer.mRdStatus.mIndex, docPt1)) {
			// On a failed conversion, reflow layout keeps the raw values; other layouts fall back
			// to the page's top-left.
			if (mContainer.mRdStatus.mLayout == PAGELAYOUT_REFLOW) {

			} else {
				docPt1.set(0, 0);
			}
		}

		JumpViewNote jvNode = new JumpViewNote(mContainer.mRdStatus.mIndex,
				docPt1.x, docPt1.y);
		// vx and vy are the page-view coordinates to bring to the viewer's origin, so they are
		// negated into a container offset.
		mContainer.gotoPosition(pageIndex, -vx, -vy);

		// The position is read back after gotoPosition, as the container reports it. A node is
		// recorded only if the page changed or the view moved at least 1 document unit on either
		// axis; moving on page 3 from y 10.0 to y 10.6 records nothing and fires no event.
		docPt1.set(-mContainer.mRdStatus.mX, -mContainer.mRdStatus.mY);
		pageViewToDocPoint(mContainer.mRdStatus.mIndex, docPt1);
		if (jvNode.mPrevIndex != mContainer.mRdStatus.mIndex
				|| Math.abs(jvNode.mPrevX - docPt1.x) >= 1.0f
				|| Math.abs(jvNode.mPrevY - docPt1.y) >= 1.0f) {
			addJumpViewNode(jvNode);

			for (int i = 0; i < mJumpEventListeners.size(); i++) {
				mJumpEventListeners.get(i).onJumped();
			}
		}
	}

	@Override
	public void jumpToPage(ReadingStatus rdStatus, boolean clearEditState) {
		if (rdStatus.mIndex < 0 || rdStatus.mIndex >= mDocument
				.getPageCount())
			return;
		if (clearEditState) {
			endEditStatus();
		}
		PointF docPt1 = new PointF(-mContainer.mRdStatus.mX, -mContainer
				.mRdStatus.mY);
		if (!pageViewToDocPoint(mContainer.mRdStatus.mIndex, docPt1)) {
			if (mContainer.mRdStatus.mLayout == PAGELAYOUT_REFLOW) {

			} else {
				docPt1.set(0, 0);
			}
		}

		JumpViewNote jvNode = new JumpViewNote(mContainer.mRdStatus.mIndex,
				docPt1.x, docPt1.y);
		// A layout change empties both stacks. The node made above can still be pushed afterwards,
		// becoming the only back entry.
		if (mContainer.mRdStatus.mLayout != rdStatus.mLayout) {
			clearJumpViewNodes();
		}
		// The old index is read before the reset so that listeners get both the old and the new
		// page index.
		int index = getCurrentPageIndex();
		// keepPosition is true here, unlike changePageLayout, so the container is asked to keep
		// the position while applying rdStatus.
		resetPageLayout(rdStatus, true);
		if (rdStatus.mIndex != index) {
			onCurrentPageChanged(index, rdStatus.mIndex);
		}
		
		docPt1.set(-mContainer.mRdStatus.mX, -mContainer.mRdStatus.mY);
		pageViewToDocPoint(mContainer.mRdStatus.mIndex, docPt1);
		if (jvNode.mPrevIndex != mContainer.mRdStatus.mIndex
				|| Math.abs(jvNode.mPrevX - docPt1.x) >= 1.0f
				|| Math.abs(jvNode.mPrevY - docPt1.y) >= 1.0f) {
			addJumpViewNode(jvNode);

			for (int i = 0; i < mJumpEventListeners.size(); i++) {
				mJumpEventListeners.get(i).onJumped();
			}
		}
	}

	@Override
	public void jumpToPageWithDocPoint(int pageIndex, float x, float y,
			boolean clearEditState) {
		if (pageIndex < 0 || pageIndex >= mDocument.getPageCount())
			return;

		if (clearEditState) {
			endEditStatus();
		}

		PointF docPt1 = new PointF(-mContainer.mRdStatus.mX, -mContainer
				.mRdStatus.mY);
		if (!pageViewToDocPoint(mContainer.mRdStatus.mIndex, docPt1)) {
			if (mContainer.mRdStatus.mLayout == PAGELAYOUT_REFLOW) {

			} else {
				docPt1.set(0, 0);
			}
		}
		JumpViewNote jvNode = new JumpViewNote(mContainer.mRdStatus.mIndex,
				docPt1.x, docPt1.y);
		// The target document point is converted with the target page's view. On failure,
		// including in reflow layout, the jump goes to the page's top-left.
		PointF docPt2 = new PointF(x, y);
		if (docToPageViewPoint(pageIndex, docPt2)) {

		} else {
			docPt2.x = 0;
			docPt2.y = 0;
		}
		
		mContainer.gotoPosition(pageIndex, -docPt2.x, -docPt2.y);

		docPt1.set(-mContainer.mRdStatus.mX, -mContainer.mRdStatus.mY);
		pageViewToDocPoint(mContainer.mRdStatus.mIndex, docPt1);
		if (jvNode.mPrevIndex != mContainer.mRdStatus.mIndex
				|| Math.abs(jvNode.mPrevX - docPt1.x) >= 1.0f
				|| Math.abs(jvNode.mPrevY - docPt1.y) >= 1.0f) {
			addJumpViewNode(jvNode);

			for (int i = 0; i < mJumpEventListeners.size(); i++) {
				mJumpEventListeners.get(i).onJumped();
			}
		}
	}

	@Override
	public void jumpToPreviousPage(boolean clearEditState) {
		int index = mContainer.mRdStatus.mIndex - 1;
		if (index < 0 || index >= mDocument.getPageCount())
			return;

		if (clearEditState) {
			endEditStatus();
		}

		mContainer.gotoPosition(index, 0, 0);
	}

	@Override
	public void jumpToPreviousView(boolean clearEditState) {
		if (mPreViewStack.size() == 0) {
			return;
		}

		if (clearEditState) {
			endEditStatus();
		}

		PointF docPt = new PointF();
		// Peeks at the newest back node without removing it yet.
		JumpViewNote jvNode = mPreViewStack.get(mPreViewStack.size() - 1);

		// With no forward history, the current position becomes the node's forward target.
		// Otherwise the view is still where the last back step landed, which is the top forward
		// node's previous position.
		if (mNextViewStack.size() == 0) {
			docPt.set(-mContainer.mRdStatus.mX, -mContainer.mRdStatus.mY);
			if (pageViewToDocPoint(mContainer.mRdStatus.mIndex, docPt)) {

			} else if (mContainer.mRdStatus.mLayout == PAGELAYOUT_REFLOW) {

			} else {
				docPt.set(0, 0);
			}
			jvNode.setNextPosition(mContainer.mRdStatus.mIndex, docPt.x,
					docPt.y);
		} else {
			JumpViewNote jvNode2 = mNextViewStack.get(mNextViewStack.size() - 1);
			jvNode.setNextPosition(jvNode2.mPrevIndex, jvNode2.mPrevX,
					jvNode2.mPrevY);
		}

		docPt.set(jvNode.mPrevX, jvNode.mPrevY);
		if (docToPageViewPoint(jvNode.mPrevIndex, docPt)) {

		} else if (mContainer.mRdStatus.mLayout == PAGELAYOUT_REFLOW) {

		} else {
			docPt.set(0, 0);
		}

		mContainer.gotoPosition(jvNode.mPrevIndex, -docPt.x, -docPt.y);
		// Moving the node to the forward stack lets jumpToNextView undo this step.
		mPreViewStack.remove(jvNode);
		mNextViewStack.add(jvNode);
	}

	@Override
	public void registerDocDisplayEventListener(IDocDisplayEventListener l) {
		// No duplicate check: a listener registered twice is called twice, and each unregister
		// removes one occurrence.
		mDocDisplayEventListeners.add(l);
	}

	@Override
	public void registerDrawEventListener(IDvDrawEventListener l) {
		mDrawEventListeners.add(l);
	}

	@Override
	public void registerJumpEventListener(IDvJumpEventListener l) {
		mJumpEventListeners.add(l);
	}

	@Override
	public void registerPageEventListener(IDvPageEventListener l) {
		mPageEventListeners.add(l);
	}

	@Override
	public void registerTouchEventListener(IDvTouchEventListener l) {
		mTouchEventListeners.add(l);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The container fills the viewer but is shifted vertically by mOffset. A top offset moves
		// it down and a bottom offset, stored negated, moves it up.
		mContainer.layout2(0, 0 + mOffset, r - l, (b - t) + mOffset);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The container is measured with exactly the viewer's own specs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mContainer.measure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Broadcast event, when a page becomes invisible.
	 * 
	 * @param pageIndex
	 *            index of the page, which had being invisible.
	 */
	protected void onPageInvisible(int pageIndex) {
		for (IDvPageEventListener l : mPageEventListeners) {
			l.onPageInvisible(pageIndex);
		}
	}

	/**
	 * Broadcast event, when a page becomes visible.
	 * 
	 * @param pageIndex
	 *            index of the page, which had being displayed.
	 */
	protected void onPageVisible(int pageIndex) {
		for (IDvPageEventListener l : mPageEventListeners) {
			l.onPageVisible(pageIndex);
		}
	}

	/**
	 * Broadcast event, when a user single taps on the screen.
	 * 
	 * @param e
	 *            a <code>MotionEvent</code> parameter
	 * @return whether or not the event is processed.
	 */
	protected boolean onSingleTapForControls(MotionEvent e) {
		// The first listener that returns true consumes the tap, and later listeners are not
		// called.
		for (IDvTouchEventListener l : mTouchEventListeners) {
			if (l.onSingleTap(e) == true)
				return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return super.onTouchEvent(e);
	}

	protected boolean onTouchEventForControls(MotionEvent e) {
		// The shortcut menu gets the touch before any listener; its handler returns false, so
		// touches always reach the listeners.
		if (mShortcutMenu.onTouchEvent(e))
			return true;
		for (IDvTouchEventListener l : mTouchEventListeners) {
			if (l.onTouchEvent(e) == true)
				return true;
		}
		return false;
	}

	protected void onUserInteraction(MotionEvent e) {
		// Every listener is informed, and none can stop the others.
		for (IDvTouchEventListener l : mTouchEventListeners) {
			l.onUserInteraction(e);
		}
	}

	/**
	 * 开启批注线
	 */
	public void openCommentMode() {
		// Clears the erase flag, starts overlay input and selects the fountain-pen tool.
		if (mHandwriteView != null){
			mHandwriteView.isEraseMode = false;
		}
		mContainer.mOverlayView.startInput();
		mContainer.mOverlayView.setToolType(OverlayView.ToolType.FOUNTAINPEN);
	}

	public DM_Document openDocument(DM_FileDescriptor fileDesc,
			IAppTaskResult<DM_Document, Integer, Integer> callback) {
		// The document manager is looked up from the app's read entry for this file id on the
		// first open only; later opens keep it. The open itself, and its callback, are handled by
		// mDocOpt.
		if (mDocMgr == null) {
			mDocMgr = mApp.getRead(null, fileDesc.mFileId).getDocMgr();
		}
		return mDocOpt.openDocument(fileDesc, callback);
	}
	
	/**
	 * 进入签名编辑状态
	 */
	public void openSignMode() {
		// Only the tool type changes; overlay input state and the erase flag are left as they
		// were.
		mContainer.mOverlayView.setToolType(OverlayView.ToolType.SIGNAREA);
	}

	@Override
	public boolean pageViewToDocPoint(int pageIndex, PointF pageViewPt) {
		DV_PageView pageView;
		pageView = (DV_PageView) getPageView(pageIndex);
		return mDocument.pageViewToDocPoint(pageView, pageIndex, pageViewPt);
	}

	@Override
	public boolean pageViewToDocRect(int pageIndex, RectF pageViewRec) {
		DV_PageView pageView;
		pageView = (DV_PageView) getPageView(pageIndex);
		return mDocument.pageViewToDocRect(pageView, pageIndex, pageViewRec);
	}

	@Override
	public boolean pageViewToDocViewerPoint(int pageIndex, PointF pageViewPt) {
		DV_PageView pageView;
		pageView = mContainer.getPageViewFromPageIndex(pageIndex);
		if (pageView == null)
			return false;
		return pageView.pageViewToDocViewerPoint(pageViewPt);
	}

	@Override
	public boolean pageViewToDocViewerRect(int pageIndex, RectF pageViewRec) {
		DV_PageView pageView;
		pageView = mContainer.getPageViewFromPageIndex(pageIndex);
		if (pageView == null)
			return false;
		return pageView.pageViewToDocViewerRect(pageViewRec);
	}

	public void refreshPage() {
		mContainer.mOverlayView.refresh();
	}

	/**
	 * Applies a new reading status to the page container, keeping the size of
	 * the current page.
	 */
	protected void resetPageLayout(ReadingStatus rdStatus, boolean keepPosition) {
		// The current page's document size is captured before the change and is null when that
		// page has no view. The old status is copied before pageLayoutWillChange so
		// pageLayoutChanged receives the values from before the change.
		DV_PageView pageView = mContainer.getPageViewFromPageIndex(mContainer.mRdStatus.mIndex);
		PointF docPageSize = pageView != null ? pageView.getDocPageSize() : null;
		ReadingStatus oldStatus = new ReadingStatus(mContainer.mRdStatus);
		mContainer.pageLayoutWillChange(rdStatus);
		mContainer.resetPageLayout(rdStatus, keepPosition, docPageSize);
		mContainer.pageLayoutChanged(oldStatus);
	}

	@Override
	public void setBottomOffset(int bottomOffset) {
		// Top and bottom offsets share mOffset, so setting one replaces the other.
		// setBottomOffset(40) stores -40 and lays the container out 40 pixels higher. Layout is
		// requested only when the value changes.
		if (mOffset == -bottomOffset) return;
		mOffset = -bottomOffset;
		requestLayout();
	}

	@Override
	public void setDocument(DM_Document doc, ReadingStatus rdStatus) {
		// The old document is unloaded and history cleared before the swap. doc must be a
		// DV_Document because of the cast. A null rdStatus becomes a default status, and a null
		// doc loads nothing.
		mContainer.unloadDocument();
		_uninit();
		DV_Document olddoc = mDocument;
		mDocument = (DV_Document) doc;
		if (rdStatus == null) {
			rdStatus = new ReadingStatus();
		}
		if (doc != null) {
			mContainer.loadDocument(mDocOpt, mDocument, rdStatus);
		}
		// Each listener hears that the old document is gone before hearing about the new one. With
		// a null doc, listeners only get the invisibility call.
		for (IDocDisplayEventListener l : mDocDisplayEventListeners) {
			if(olddoc != null){
				l.onDocumentInvisibled(olddoc);
			}
			if (mDocument != null)
				l.onDocumentDisplayed(doc);
		}
	}

	@Override
	public void setTopOffset(int topOffset) {
		if (mOffset == topOffset) return;
		mOffset = topOffset;
		requestLayout();
	}
	
	/**
	 * 保存并关闭文档
	 * @param savePath 
	 * @param callback
	 * @return always true
	 */
	public boolean saveAndCloseDocument(String savePath,IAppTaskResult<DM_Document,Integer ,Integer> callback){
		// The overlay bitmap is recycled and cleared before the overlay's book is fetched and
		// handed to mDocOpt for saving and closing. The result is true whatever the close does.
		if(mContainer.mOverlayView.bitmap!=null){
			mContainer.mOverlayView.bitmap.recycle();
			mContainer.mOverlayView.bitmap=null;
		}
		Book book=mContainer.mOverlayView.getBook();
		mDocOpt.closeDocument(savePath, book, callback);
		return true;
	}
	
	public void setmHandwriteView(HandWriterView handwriteView) {
		this.mHandwriteView = handwriteView;
	}
	
	@Override
	public void slideToNextPage() {
		mContainer.slideToNextPage();
	}

	@Override
	public void slideToPreviousPage() {
		mContainer.slideToPreviousPage();
	}

	@Override
	public void unregisterDocDisplayEventListener(IDocDisplayEventListener l) {
		mDocDisplayEventListeners.remove(l);
	}

	@Override
	public void unregisterDrawEventListener(IDvDrawEventListener l) {
		mDrawEventListeners.remove(l);
	}

	@Override
	public void unregisterJumpEventListener(IDvJumpEventListener l) {
		mJumpEventListeners.remove(l);
	}

	@Override
	public void unregisterPageEventListener(IDvPageEventListener l) {
		mPageEventListeners.remove(l);
	}

	@Override
	public void unregisterTouchEventListener(IDvTouchEventListener l) {
		mTouchEventListeners.remove(l);
	}

	@Override
	public void zoominPageForReflow() {
		clearJumpViewNodes();

		float newScale = Math.min(8.0f,
				mContainer.mRdStatus.mReflowScale * 1.5f);
		ReadingStatus rdStatus = new ReadingStatus(mContainer.mRdStatus);
		rdStatus.mReflowScale = newScale;
		resetPageLayout(rdStatus, true);
	}

	@Override
	public void zoomoutPageForReflow() {
		// Multiplies the reflow scale by 0.75 with a floor of 1.0: 1.2 gives 0.9, which is raised
		// to 1.0.
		clearJumpViewNodes();

		float newScale = Math.max(1.0f,
				mContainer.mRdStatus.mReflowScale * 0.75f);
		ReadingStatus rdStatus = new ReadingStatus(mContainer.mRdStatus);
		rdStatus.mReflowScale = newScale;
		resetPageLayout(rdStatus, true);
	}

	/**
	 * Broadcast event, when the current page changes.
	 * 
	 * @param oldIndex
	 * @param newIndex
	 */
	protected void onCurrentPageChanged(int oldIndex, int newIndex) {
		// Page listeners are told even when both indices are equal; the app's event manager is
		// told only when the index really differs.
		for (IDvPageEventListener l : mPageEventListeners) {
			l.onCurrentPageChanged(oldIndex, newIndex);
		}
		if (newIndex != oldIndex)
			mApp.getEventManager().onCurrentPageChanged(
				mDocument, oldIndex, newIndex);
	}

	/**
	 * Broadcast draw event for the whole viewer.
	 */
	protected void onDrawEventForControls(Canvas canvas) {
		// The viewer itself is passed as the drawing target for whole-viewer drawing.
		for (IDvDrawEventListener l : mDrawEventListeners) {
			l.onDraw(DV_DocViewer.this, canvas);
		}
	}

	protected void onDrawEventForControls(DV_PageView pageView, Canvas canvas) {
		for (IDvDrawEventListener l : mDrawEventListeners) {
			l.onDraw(pageView, canvas);
		}
	}

	/**
	 * Holds one history step. The previous position is set on creation; the next position is
	 * filled by jumpToPreviousView and read by jumpToNextView. All coordinates are in document
	 * space.
	 */
	class JumpViewNote {
		protected int mPrevIndex, mNextIndex;
		protected float mPrevX, mPrevY, mNextX, mNextY;

		protected JumpViewNote(int prevIndex, float prevXDoc, float prevYDoc) {
			mPrevIndex = prevIndex;
			mPrevX = prevXDoc;
			mPrevY = prevYDoc;
		}

		protected void setNextPosition(int nextIndex, float nextXDoc,
				float nextYDoc) {
			mNextIndex = nextIndex;
			mNextX = nextXDoc;
			mNextY = nextYDoc;
		}
	}

	/**
	 * Receives each touch first in onTouchEventForControls; its handler always returns false, so
	 * it never consumes the event.
	 */
	class ShortcutMenu {
		boolean mIsCaptured;
		int mHitMenuItem;

		boolean onTouchEvent(MotionEvent e) {
			e.getAction();
			return false;
		}
	}
}
