package com.nj.wellsign.young.verticalScreen.hq.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.nj.wellsign.young.verticalScreen.hq.display.Display;
import com.nj.wellsign.young.verticalScreen.hq.display.IDisplay;
import com.nj.wellsign.young.verticalScreen.hq.manager.event.AppEventManager;
import com.nj.wellsign.young.verticalScreen.hq.manager.util.AppDisplay;

/**
 * The reader's process-wide state: the application context, the one reading display, the event
 * manager and the screen's margins for the PDF.
 */
public class App {

	/** Gives the main thread's handler. */
	public static class ThreadManager {
		private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

		public Handler getMainThreadHandler() {
			return mMainThreadHandler;
		}
	}

	/** What the user may do with documents. */
	public static class AppRights {
		/** Saving into the user's own files is allowed. */
		public boolean isSaveToPersonalAllowed() {
			return true;
		}
	}

	/** Keeps the screen on while a document is being read. */
	public static class Woken {
		public void waken(Activity activity) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		public void restart(Activity activity) {
			waken(activity);
		}

		public void sleep(Activity activity) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	private static App sInstance;

	private Context mContext;
	private IDisplay mRead;
	private AppEventManager mEventManager;
	private ThreadManager mThreadManager;
	private AppDisplay mDisplay;
	private final AppRights mAppRights = new AppRights();
	private final Woken mWoken = new Woken();
	private final Rect mPdfDisplayMargin = new Rect();

	public static synchronized App instance() {
		if (sInstance == null) {
			sInstance = new App();
		}
		return sInstance;
	}

	public void setApplicationContext(Context context) {
		mContext = context;
	}

	public Context getApplicationContext() {
		return mContext;
	}

	public ThreadManager getThreadManager() {
		if (mThreadManager == null) {
			mThreadManager = new ThreadManager();
		}
		return mThreadManager;
	}

	public AppEventManager getEventManager() {
		if (mEventManager == null) {
			mEventManager = new AppEventManager();
		}
		return mEventManager;
	}

	public AppDisplay getDisplay() {
		if (mDisplay == null) {
			mDisplay = new AppDisplay(mContext);
		}
		return mDisplay;
	}

	public AppRights getAppRights() {
		return mAppRights;
	}

	public Woken getWoken() {
		return mWoken;
	}

	/** The reading display, made with its own frame on first use. */
	public IDisplay getRead() {
		return getRead(null, null);
	}

	/**
	 * The reading display. Made on first use, inside the given layout when there is one, else with
	 * its own frame; later calls return the same display.
	 */
	public IDisplay getRead(ViewGroup layout, String fileId) {
		if (mRead == null) {
			mRead = layout == null ? new Display() : new Display(layout);
		}
		return mRead;
	}

	/** Space in pixels kept free around the PDF pages. */
	public void setPdfDisplayMargin(int left, int top, int right, int bottom) {
		mPdfDisplayMargin.set(left, top, right, bottom);
	}

	public Rect getPdfDisplayMargin() {
		return mPdfDisplayMargin;
	}
}
