/*
 * Holds the root view that a document viewer is placed in and links it to the reading display. One
 * constructor inflates a frame layout and the other adopts a caller's ViewGroup. Both then look up
 * the doc-viewer container through AppResource. addDocView adds the viewer to that container and
 * getOverlayView reads back from it. init fetches the display from App and registers the state
 * listener; until it runs, mRead is null. The attached activity and its close flag are values
 * stored for callers.
 */
package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.util.AppResource;
import com.nj.wellsign.young.wellsignsdk.R;

import java.util.ArrayList;

public class MainForm implements IMainForm {

	private int SHOW_ANIMATION_TAG = 100;
	private int HIDE_ANIMATION_TAG = 101;
	private DV_DocViewer docView;
	private boolean mIsFullScreen;
	private Context mContext;
	private ViewGroup mRootView;
	private ArrayList<View> mStateLayoutList;
	private int mThirdMaskCounter;
	private Activity mAttachedActivity;
	private boolean mCloseAttachedActivity = true; //挂接该界面的activity关闭标志
	private IDisplayListener mStateChangeListener = new IDisplayListener() {

		@Override
		public void onStateChanged(int oldState, int newState) {

		}
	};

	private IDisplay mRead;
	ViewGroup mDocViewerLayout;
	public MainForm(Context context, boolean isPhone) {
		mContext = context;
		mIsPhone = isPhone;
		mRootView = (ViewGroup) View.inflate(mContext, R.layout._30500_rd_main_frame, null);
		// The touch listener returns false, so touches on the root are not consumed and still
		// reach child views and normal handling.
		mRootView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return false;
			}
		});
		mDocViewerLayout = (ViewGroup) mRootView.findViewById(AppResource
				.getId(AppResource.R2.id, "read_docview_ly",
						R.id.read_docview_ly));
		mStateLayoutList = new ArrayList<View>();
	}

	/**
	 * With a null parentView, mRootView and mDocViewerLayout stay null. addDocView then does
	 * nothing, and getOverlayView and getContentView return null.
	 */
	public MainForm(Context context, ViewGroup parentView){
		mContext = context;
		mIsPhone = false;
		if(null != parentView){
			mRootView = parentView;
			mRootView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			mDocViewerLayout = (ViewGroup) mRootView.findViewById(AppResource
							.getId(AppResource.R2.id, "read_docview_ly",R.id.read_docview_ly));
		}
		mStateLayoutList = new ArrayList<View>();
	}
	

	private boolean mIsPhone = false;

	public void addDocView(DV_DocViewer docView) {
		if (mDocViewerLayout != null) {
			mDocViewerLayout.addView(docView);
		}
	}
	@Override
	public Activity getAttachedActivity() {
		return mAttachedActivity;
	}
	
	public boolean getCloseAttachedActivity(){
		return mCloseAttachedActivity;
	}

	/**
	 * The root must be a RelativeLayout; a parent view of another type passed to the second
	 * constructor makes this cast throw ClassCastException.
	 */
	@Override
	public RelativeLayout getContentView() {
		return (RelativeLayout) mRootView;
	}

	@Override
	public Context getContext() {
		return mContext;
	}

	/**
	 * Expects the container's first child to be a ViewGroup and returns that child's second child.
	 * When addDocView has put the viewer first, this is the child at index 1 inside the viewer.
	 */
	public View getOverlayView() {
		if(mDocViewerLayout == null){
			return null;
		}
		View docview = ((ViewGroup) mDocViewerLayout.getChildAt(0))
				.getChildAt(1);
		return docview;
	}

	/**
	 * @return mDocViewerLayout
	 */
	public ViewGroup getmDocViewerLayout() {
		return mDocViewerLayout;
	}

	public void init() {
		mRead = App.instance().getRead();
		mRead.registerStateChangeListener(mStateChangeListener);
		// Calls the listener once with the current state as both old and new value, so it starts
		// in step without waiting for a real change.
		mStateChangeListener.onStateChanged(mRead.getState(), mRead.getState());
	}
	public void init(String filePath) {
		mRead = App.instance().getRead(null, filePath);
		mRead.registerStateChangeListener(mStateChangeListener);
		mStateChangeListener.onStateChanged(mRead.getState(), mRead.getState());
	}

	public void setAttachedActivity(Activity activity) {
		mAttachedActivity = activity;
	}
	
	public void setCloseAttacthedActivity(boolean isClose){
		mCloseAttachedActivity = isClose;
	}

}
