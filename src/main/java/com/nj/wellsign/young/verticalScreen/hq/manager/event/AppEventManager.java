/*
 * Fans out app lifecycle, reading, memory and idle events to four listener lists, calling each
 * listener in registration order. The constructor starts a one-second check on the main thread
 * that reports idleness once more than five seconds have passed since the last
 * triggerInteractTimer call. Memory and idle-timer listeners are registered at most once each.
 * Lifecycle and read listeners can be added twice and are then called twice. App.instance() must
 * already provide its thread manager when this object is built.
 */
package com.nj.wellsign.young.verticalScreen.hq.manager.event;

import android.app.Activity;
import android.os.Bundle;

import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;

import java.util.ArrayList;
import java.util.List;

public class AppEventManager
        implements ILifecycleEventListener, IMemoryEventListener, IReadEventListener, IWorkTimerEventListener {
    /**
     * Starts at 0, so until triggerInteractTimer is first called, every tick finds the gap larger
     * than the limit and reports idle.
     */
    private long mIdleStartTime;
    /**
     * Five seconds, in milliseconds.
     */
    private static final long IDLE_TIME_TO_HIDE_TOOLBAR = 5 * 1000;
    /**
     * Reposts itself after every check, so it runs once a second. Example: after an interaction at
     * t=0, the ticks at 1 to 5 s stay quiet because 5000 is not greater than 5000. The ticks at 6
     * s, 7 s and later each fire onIdleForALongTime until the timer is reset.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            long nowTime = System.currentTimeMillis();
            if (nowTime - mIdleStartTime > IDLE_TIME_TO_HIDE_TOOLBAR) {
                onIdleForALongTime();
            }
            App.instance().getThreadManager().getMainThreadHandler().postDelayed(timeRunnable, 1000L);
        }
    };
    private List<IMemoryEventListener> mMemoryListeners = new ArrayList<IMemoryEventListener>();
    private List<IWorkTimerEventListener> mWorkTimerListeners = new ArrayList<IWorkTimerEventListener>();
    private ArrayList<ILifecycleEventListener> mLifecycleEventList = new ArrayList<>();
    private ArrayList<IReadEventListener> mReadEventList = new ArrayList<>();

    /**
     * Schedules the first idle check one second after construction.
     */
    public AppEventManager() {
        App.instance().getThreadManager().getMainThreadHandler().postDelayed(timeRunnable, 1000L);
    }

    @Override
    public void onCreate(Activity act, Bundle savedInstanceState) {
        // Listeners must not register or unregister during dispatch: the for-each loop over the
        // ArrayList would then throw ConcurrentModificationException.
        for (ILifecycleEventListener listener : this.mLifecycleEventList) {
            listener.onCreate(act, savedInstanceState);
        }
    }

    @Override
    public void onCurrentPageChanged(DM_Document document, int oldPageIndex, int newPageIndex) {
        for (IReadEventListener listener : this.mReadEventList) {
            listener.onCurrentPageChanged(document, oldPageIndex, newPageIndex);
        }
    }

    @Override
    public void onDestroy(Activity act) {
        for (ILifecycleEventListener listener : this.mLifecycleEventList) {
            listener.onDestroy(act);
        }
    }

    @Override
    public void onDocumentClosed(DM_Document document, int oldPageIndex, int newPageIndex) {
        for (IReadEventListener listener : this.mReadEventList) {
            listener.onDocumentClosed(document, oldPageIndex, newPageIndex);
        }
    }

    @Override
    public void onDocumentFlattened(DM_Document document, int oldPageIndex, int newPageIndex) {
        for (IReadEventListener listener : this.mReadEventList) {
            listener.onDocumentFlattened(document, oldPageIndex, newPageIndex);
        }
    }

    @Override
    public void onDocumentModified(DM_Document document) {
        for (IReadEventListener listener : this.mReadEventList) {
            listener.onDocumentModified(document);
        }
    }

    @Override
    public void onDocumentOpenFailed(DM_FileDescriptor desc, int errCode, int errMode) {
        for (IReadEventListener listener : this.mReadEventList) {
            listener.onDocumentOpenFailed(desc, errCode, errMode);
        }
    }

    @Override
    public void onDocumentOpened(DM_Document document, int oldPageIndex, int newPageIndex) {
        for (IReadEventListener listener : this.mReadEventList) {
            listener.onDocumentOpened(document, oldPageIndex, newPageIndex);
        }
    }

    @Override
    public void onDocumentSaveAsed(DM_Document document) {
        for (IReadEventListener listener : this.mReadEventList) {
            listener.onDocumentSaveAsed(document);
        }
    }

    @Override
    public void onDocumentSaved(DM_Document document) {
        for (IReadEventListener listener : this.mReadEventList) {
            listener.onDocumentSaved(document);
        }
    }

    /**
     * Called by the timer on the main thread every second while the app stays idle, not only once.
     */
    @Override
    public void onIdleForALongTime() {
        for (IWorkTimerEventListener l : mWorkTimerListeners) {
            l.onIdleForALongTime();
        }
    }

    @Override
    public void onLowMemory() {
        for (IMemoryEventListener l : mMemoryListeners) {
            l.onLowMemory();
        }
    }

    @Override
    public void onPause(Activity act) {
        for (ILifecycleEventListener listener : this.mLifecycleEventList) {
            listener.onPause(act);
        }
    }

    @Override
    public void onResume(Activity act) {
        for (ILifecycleEventListener listener : this.mLifecycleEventList) {
            listener.onResume(act);
        }
    }

    @Override
    public void onSaveInstanceState(Activity act, Bundle savedInstanceState) {
        for (ILifecycleEventListener listener : this.mLifecycleEventList) {
            listener.onSaveInstanceState(act, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity act) {
        for (ILifecycleEventListener listener : this.mLifecycleEventList) {
            listener.onStart(act);
        }
    }

    @Override
    public void onStop(Activity act) {
        for (ILifecycleEventListener listener : this.mLifecycleEventList) {
            listener.onStop(act);
        }
    }

    /**
     * No duplicate check, and it returns true in every case.
     */
    public boolean registerLifecycleListener(ILifecycleEventListener lel) {
        this.mLifecycleEventList.add(lel);
        return true;
    }

    /**
     * The contains check keeps each listener in the list only once.
     */
    public void registerMemoryEventListener(IMemoryEventListener l) {
        if (!mMemoryListeners.contains(l))
            mMemoryListeners.add(l);
    }

    public boolean registerReadEventListener(IReadEventListener rel) {
        this.mReadEventList.add(rel);
        return true;
    }

    public void registerWorkTimerEventListener(IWorkTimerEventListener l) {
        if (!mWorkTimerListeners.contains(l))
            mWorkTimerListeners.add(l);
    }

    /**
     * Resets the idle window: the next idle event comes no earlier than about five to six seconds
     * after this call.
     */
    public void triggerInteractTimer() {
        mIdleStartTime = System.currentTimeMillis();
    }

    public boolean unregisterLifecycleListener(ILifecycleEventListener lel) {
        this.mLifecycleEventList.remove(lel);
        return true;
    }

    /**
     * The contains check only skips the remove call; without a match the list stays as it was.
     */
    public void unregisterMemoryEventListener(IMemoryEventListener l) {
        if (mMemoryListeners.contains(l))
            mMemoryListeners.remove(l);
    }

    public boolean unregisterReadEventListener(IReadEventListener rel) {
        this.mReadEventList.remove(rel);
        return true;
    }

    public void unregisterWorkTimerEventListener(IWorkTimerEventListener l) {
        if (mWorkTimerListeners.contains(l))
            mWorkTimerListeners.remove(l);
    }
}
