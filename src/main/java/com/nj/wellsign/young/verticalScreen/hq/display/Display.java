/*
 * Coordinates one open document between a document manager, a document viewer and a main form that
 * is bound to a host activity. To open a file, the code stores a descriptor in mFileDescriptor and
 * asks the manager to open it asynchronously. The callback then hands the document to the viewer
 * and moves the state to 1. To close a file, the code goes through the manager's callbacks, which
 * detach the viewer, clear the descriptor when its id matches and may finish the attached
 * activity. Activity lifecycle calls reach the registered lifecycle listeners only while that
 * activity is the attached one, and each state change is pushed to the registered display
 * listeners.
 */
package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;

import com.nj.wellsign.young.quill.data.model.Book;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDM_DocManager;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.AppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.event.ILifecycleEventListener;
import com.nj.wellsign.young.verticalScreen.hq.manager.event.IWorkTimerEventListener;
import com.nj.wellsign.young.verticalScreen.hq.manager.util.AppDmUtil;
import com.nj.wellsign.young.verticalScreen.pdflibrary.HQPDF;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.entrance.SignVerticalCallBack;

import java.util.ArrayList;
import java.util.Locale;

public class Display implements IDisplay, IWorkTimerEventListener {

    private String  mLanguage;
    /**
     * Display state, starting at 1. _resetStatusBeforeOpen sets it to 1 silently, and
     * changeState(1) sets it after a close or after a non-reflow open.
     */
    private int mState = 1;
    private MainForm mMainFrame;
    private Context mContext;
    /**
     * Descriptor of the file that is current or being opened, or null when there is none. Close
     * callbacks null it when its id is null or equals the closed id. Both _openDocument overloads
     * ignore any descriptor that is not this exact instance.
     */
    private DM_FileDescriptor mFileDescriptor;
    private IDM_DocManager mDocMgr;
    private IDV_DocViewer mDocViewer;

    private SignVerticalCallBack signVerticalCallBack;

    /**
     * Listeners are kept in registration order. Registering the same listener twice adds it twice,
     * and each unregister call removes only its first occurrence.
     */
    private ArrayList<ILifecycleEventListener> mLifecycleEventList = new ArrayList<ILifecycleEventListener>();
    private  ArrayList<IDisplayListener> mStateChangeEventList = new ArrayList<IDisplayListener>();

    /**
     * Builds a fresh ReadingStatus with its defaults. Both open paths then set only mLayout on it.
     */
    private IDV_DocViewer.ReadingStatus newDefaultReadingStatus() {
        IDV_DocViewer.ReadingStatus readingStatus = new IDV_DocViewer.ReadingStatus();
        return readingStatus;
    }

    /**
     * Creates a manager and a viewer that both report to this display. The main form's second
     * argument is true when the app display is not a pad. The viewer's root layout must be a
     * DV_DocViewer for the cast when it is added to the form.
     */
    public Display() {
        mContext = App.instance().getApplicationContext();
        mDocMgr = IDM_DocManager.Factory.newInstance(this);
        mDocViewer = IDV_DocViewer.Factory.newInstance(this, mContext);
        mMainFrame = new MainForm(mContext, !App.instance().getDisplay().isPad());
        mMainFrame.addDocView((DV_DocViewer)mDocViewer.getRootLayout());
    }

    /**
     * Same wiring as the default constructor, except that the main form is built inside the given
     * layout.
     */
    public Display(ViewGroup layout) {
        mContext = App.instance().getApplicationContext();
        mDocMgr = IDM_DocManager.Factory.newInstance(this);
        mDocViewer = IDV_DocViewer.Factory.newInstance(this, mContext);
        mMainFrame = new MainForm(mContext, layout);
        mMainFrame.addDocView((DV_DocViewer)mDocViewer.getRootLayout());
    }

    /***按返回键退出应用，若修改过则不退出***/
    @Override
    public void backToPrevActivity() {
        // With a current file and an attached activity, a modified document makes the back action
        // do nothing at all. An unmodified document has its save operation marked OP_DISCARD
        // before everything is closed.
        if (mFileDescriptor != null && mMainFrame.getAttachedActivity() != null) {
            //不让退出应用
            if (mDocViewer.getDocument() != null && mDocViewer.getDocument().isModified()) {
               return;
            } else {
                if (mDocViewer.getDocument() != null) {
                    mDocViewer.getDocument().getFileDescriptor().mDocSaveOp = DM_FileDescriptor.OP_DISCARD;
                }
                closeAllDocuments();
            }
        } else {
            // With no current file or no attached activity, closing still runs. closeAllDocuments
            // then finishes the attached activity directly if there is one.
            closeAllDocuments();
        }
    }

    @Override
    public void changeState(int state) {
        // Each state change restarts the interaction timer before any listener runs. Listeners get
        // (old, new) even when both are equal; for example, changeState(1) while mState is 1 calls
        // onStateChanged(1, 1).
        App.instance().getEventManager().triggerInteractTimer();

        int oldState = mState;
        mState = state;

        for (IDisplayListener it : mStateChangeEventList) {
            IDisplayListener l = (IDisplayListener)it;
            l.onStateChanged(oldState, state);
        }
    }

    /**
     * The caller supplies the file id, and the file is always marked modifiable. Nothing happens
     * when no activity is attached.
     */
    void closeAndOpenDocument(String filePath, String fileID, final int layout) {
        if (mMainFrame.getAttachedActivity() == null)
            return;

        // The previous file is released through the manager before the new descriptor replaces it.
        // The release callback clears mFileDescriptor only when its id is null or equals the
        // released id.
        if (mFileDescriptor != null)
            _releaseDocument(mFileDescriptor.mFileId);

        // A new descriptor instance is needed, because _openDocument proceeds only when it is
        // handed the exact object stored in mFileDescriptor.
        mFileDescriptor = new DM_FileDescriptor();
        mFileDescriptor.mLayout = layout;
        mFileDescriptor.mFileId = fileID;
        mFileDescriptor.mFilePath = filePath;
        mFileDescriptor.mFileCanModify = true;
        mFileDescriptor.mDocOpenType = 1;

        _openDocument(mFileDescriptor);
    }

    @Override
    public void closeAndOpenDocument(String filePath, boolean readonly, final int layout) {
        if (mMainFrame.getAttachedActivity() == null) {
            Log.e("switchHQFile", "mMainFrame.getAttachedActivity() == null");
            return;
        }
        Log.e("switchHQFile", "mMainFrame.getAttachedActivity() != null");
        if (mFileDescriptor != null) {
            _releaseDocument(mFileDescriptor.mFileId);
            Log.e("switchHQFile", "mFileDescriptor != null");
        } else {
            Log.e("switchHQFile", "mFileDescriptor == null");
        }

        mFileDescriptor = new DM_FileDescriptor();
        // Every open through this overload gets a fresh random id, and that id is also passed to
        // AppConfig.
        mFileDescriptor.mFileId = AppDmUtil.randomUUID("");
        AppConfig.setFileId(mFileDescriptor.mFileId);

        mFileDescriptor.mFilePath = filePath;
        // Read-only is stored inverted. For example, readonly true gives mFileCanModify false.
        mFileDescriptor.mFileCanModify = !readonly;
        mFileDescriptor.mDocOpenType = 1;
        mFileDescriptor.mLayout = layout;

        _openDocument(mFileDescriptor);
    }

    @Override
    public void closeAndSaveDocument(String fileId) {
        _closeDocument(fileId, true);
    }

    /**
     * Closes the current file with saving through _closeDocument. It does nothing when no file is
     * current.
     */
    void closeAndSavePreDocument() {
        if (mFileDescriptor != null) {
            DM_Document document = mDocViewer.getDocument();
            boolean saveAndRename = false;
            if ((document != null) && document.isOpened()) {
                if (document.isModified() && !document.canModifyFile()
                        && document.canSaveAsFile()
                        && document.getFileDescriptor().mFileId.equals(mFileDescriptor.mFileId)) {
                    if (mFileDescriptor.mDocSaveOp == DM_FileDescriptor.OP_SAVEAS) {
                            saveAndRename = true;
                    }
                }
            }
            _closeDocument(mFileDescriptor.mFileId, true);
        }
    }

    @Override
    public void closeDocument(String fileId) {
        _closeDocument(fileId, false);
    }

    /**
     * Both branches ask the manager to close asynchronously. Each callback detaches the viewer
     * only if it still shows the closed document, clears the descriptor when its id is null or
     * matches, and reports the close. The state reset at the end runs as soon as the request is
     * issued, not after the callback.
     */
    void _closeDocument(final String fileId, boolean save) {
        mDocViewer.getReadingStatus();

        if (save) {
            mDocMgr.closeAndSaveDocument(fileId,
                    new AppTaskResult<DM_Document, Integer, Integer>() {
                        @Override
                        public void onResult(
                                boolean success, DM_Document doc, Integer arg1, Integer arg2) {

                            try {
                                if (mDocViewer.getDocument() == doc && doc != null)
                                    mDocViewer.setDocument(null, null);
                                if (mFileDescriptor != null) {
                                    if (mFileDescriptor.mFileId == null) {
                                        mFileDescriptor = null;
                                    } else if (mFileDescriptor.mFileId.equals(fileId)) {
                                        mFileDescriptor = null;
                                    }
                                    // In the save path only, every page of the overlay's book has
                                    // its strokes and marks cleared. The overlay view must be an
                                    // HQ_OverlayView for the cast.
                                    if (mMainFrame.getOverlayView() != null) {
                                        Book book = ((HQ_OverlayView) (mMainFrame.getOverlayView())).getBook();
                                        if (book != null) {
                                            for (int i = 0; i < book.getPageCount(); i++) {
                                                book.getPage(i).strokes.clear();
                                                book.getPage(i).marks.clear();
                                            }
                                        }
                                    }
                                }
                                // The closed event fires before the attached activity is finished,
                                // and both happen before HQPDF.closeDocument is called.
                                App.instance().getEventManager().onDocumentClosed(doc, arg1, arg2);
                                if (mMainFrame.getAttachedActivity() != null) {
                                    if (mMainFrame.getCloseAttachedActivity()) {
                                        mMainFrame.getAttachedActivity().finish();
                                    }
                                }

                                // Only the save path closes the HQPDF document.
                                HQPDF.closeDocument();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            mDocMgr.closeDocument(fileId,
                    new AppTaskResult<DM_Document, Integer, Integer>() {
                        @Override
                        public void onResult(boolean success, DM_Document doc, Integer arg1, Integer arg2) {
                            try {
                                if (mDocViewer.getDocument() == doc
                                        && doc != null) {
                                    mDocViewer.setDocument(null, null);
                                }

                                if (mFileDescriptor != null) {
                                    if (mFileDescriptor.mFileId == null) {
                                        mFileDescriptor = null;
                                    } else if (mFileDescriptor.mFileId.equals(fileId)) {
                                        mFileDescriptor = null;
                                    }

                                    // Unlike the save path, this branch finishes the activity only
                                    // when mFileDescriptor was non-null as the callback ran.
                                    if (mMainFrame.getAttachedActivity() != null) {
                                        if (mMainFrame.getCloseAttachedActivity()) {
                                            mMainFrame.getAttachedActivity().finish();
                                        }
                                    }
                                }

                                App.instance().getEventManager().onDocumentClosed(doc, arg1, arg2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        // changeState(1) here notifies listeners immediately, possibly before the manager's close
        // callback has run.
        _resetStatusAfterClose();
    }

    /***关闭所有当前打开的窗口***/
    private void closeAllDocuments() {
        // Closes only the current file, without saving. When there is no current file, the
        // attached activity is finished directly.
        if (mFileDescriptor != null) {
            _closeDocument(mFileDescriptor.mFileId, false);
        } else {
            if (mMainFrame.getAttachedActivity() != null)
                mMainFrame.getAttachedActivity().finish();
        }
    }

    @Override
    public IDM_DocManager getDocMgr() {
        return mDocMgr;
    }

    @Override
    public IDV_DocViewer getDocViewer() {
        return mDocViewer;
    }

    @Override
    public MainForm getMainFrame() {
        return mMainFrame;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void init() {
        // After the main form is set up, this display registers for the work-timer events that
        // drive onIdleForALongTime.
        mMainFrame.init();
        //注册一个定时器的回调
        App.instance().getEventManager().registerWorkTimerEventListener(this);

    }

    public void init(String userName) {
        // Same as init(), except that the user name is passed to the main form.
        mMainFrame.init(userName);
        //注册一个定时器的回调
        App.instance().getEventManager().registerWorkTimerEventListener(this);
    }

    protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Activity attachedActivity = mMainFrame.getAttachedActivity();
    }

    @Override
    public void onCannotHandledError(int error) {
        closeAllDocuments();
    }

    public void onConfigurationChanged(Activity activity, Configuration config) {
        Activity attachedActivity = mMainFrame.getAttachedActivity();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Activity attachedActivity = mMainFrame.getAttachedActivity();
        // When a different activity was attached before, lifecycle listeners get onDestroy for
        // that old activity before the new one takes over.
        if (attachedActivity != null && attachedActivity != activity) {
            for (ILifecycleEventListener it : mLifecycleEventList) {
                ILifecycleEventListener l = (ILifecycleEventListener)it;
                l.onDestroy(attachedActivity);
            }
        }

        // init setting
        if (mLanguage == null) {
            // The language is captured only on the first create. onResume compares against it, so
            // it must be set here first.
            Locale locale = activity.getResources().getConfiguration().locale;
            mLanguage = locale.getLanguage();
        }

        // The activity is attached before the listeners' onCreate runs. Every other lifecycle
        // method acts only when its activity equals the attached one.
        mMainFrame.setAttachedActivity(activity);
        //lifecycle
        for (ILifecycleEventListener it : mLifecycleEventList) {
            it.onCreate(activity, savedInstanceState);
        }
    }

    protected void onDestroy(Activity activity) {
        // The call is ignored for any activity other than the attached one. Listeners are told
        // first, then the activity is detached, then any current file is closed with saving,
        // followed by closeAllDocuments.
        if (mMainFrame.getAttachedActivity() != activity)
            return;

        for (ILifecycleEventListener it : mLifecycleEventList) {
            ILifecycleEventListener l = (ILifecycleEventListener)it;
            l.onDestroy(activity);
        }

        mMainFrame.setAttachedActivity(null);
        if (mFileDescriptor != null) {
            closeAndSavePreDocument();
        }

        closeAllDocuments();
    }

    @Override
    public void onIdleForALongTime() {
        if (mDocViewer.getDocument() != null && mFileDescriptor != null) {
            DM_FileDescriptor docDescriptor = mDocViewer.getDocument().getFileDescriptor();
        }
        // Each idle report restarts the interaction timer.
        App.instance().getEventManager().triggerInteractTimer();
    }

    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        if (mMainFrame.getAttachedActivity() != activity) {
            return false;
        }
        // Only the first back-key event of the attached activity (repeat count 0) is consumed and
        // routed to backToPrevActivity. Held-key repeats, other keys and other activities return
        // false, so the activity handles them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backToPrevActivity();
            return true;
        }

        return false;
    }

    public void onPause(Activity activity) {
        if (mMainFrame.getAttachedActivity() != activity)
            return;

        for (ILifecycleEventListener it : mLifecycleEventList) {
            ILifecycleEventListener l = (ILifecycleEventListener)it;
            l.onPause(activity);
        }
    }

    public boolean onPrepareOptionsMenu(Activity activity, Menu menu) {
        Activity attachedActivity = mMainFrame.getAttachedActivity();
        if (attachedActivity != activity)
            return false;

        // The menu is allowed only for the attached activity, and only while the viewer holds a
        // document.
        return mDocViewer.getDocument() != null;
    }

    public void onResume(Activity activity) {
        if (mMainFrame.getAttachedActivity() != activity)
            return;

        for (ILifecycleEventListener it : mLifecycleEventList) {
            ILifecycleEventListener l = (ILifecycleEventListener)it;
            l.onResume(activity);
        }

        // The current locale's language is tracked on each resume. mLanguage must already be set
        // by onCreate, or equals throws a NullPointerException.
        Locale locale = activity.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (!mLanguage.equals(language)) {
            mLanguage = language;
        }
    }

    public void onStart(Activity activity) {
        if (mMainFrame.getAttachedActivity() != activity)
            return;

        for (ILifecycleEventListener it : mLifecycleEventList) {
            ILifecycleEventListener l = (ILifecycleEventListener)it;
            l.onStart(activity);
        }
    }

    protected void onStop(Activity activity) {
        if (mMainFrame.getAttachedActivity() != activity) {
            return;
        }
        for (ILifecycleEventListener it : mLifecycleEventList) {
            ILifecycleEventListener l = (ILifecycleEventListener) it;
            l.onStop(activity);
        }

        if (mDocViewer.getDocument() != null
                && mDocViewer.getDocument().getDocumentInfo() != null) {
            DM_FileDescriptor docDescriptor = mDocViewer.getDocument().getFileDescriptor();
            boolean canModify = docDescriptor.mFileCanModify;
        }
    }

    @Override
    public int openDocument(DM_FileDescriptor descriptor) {
        // Returns 9 when no activity is attached and 0 in every other case. Opening the same path
        // as the current file does nothing. The comparison needs the current descriptor's
        // mFilePath to be non-null.
        if (mMainFrame.getAttachedActivity() == null)
            return 9;

        if (mFileDescriptor != null
                && mFileDescriptor.mFilePath.equals(descriptor.mFilePath))
            return 0;
        if (mFileDescriptor != null) {
            // The current file is closed with saving before the new descriptor becomes current, so
            // only one file is held at a time.
            closeAndSavePreDocument();
        }

        mFileDescriptor = descriptor;
        _openDocument(descriptor);
        return 0;
    }

    @Override
    public int openDocument(DM_FileDescriptor descriptor,
                            final IAppTaskResult<DM_Document, Integer, Integer> result) {
        // Same checks as the overload without a result, so the early returns (9, or 0 for the same
        // path) never invoke result.
        if (mMainFrame.getAttachedActivity() == null)
            return 9;

        if (mFileDescriptor != null
                && mFileDescriptor.mFilePath.equals(descriptor.mFilePath))
            return 0;
        if (mFileDescriptor != null) {
            closeAndSavePreDocument();
        }

        mFileDescriptor = descriptor;
        _openDocument(descriptor, new AppTaskResult<DM_Document, Integer, Integer>() {
            @Override
            public void onResult(boolean success, DM_Document doc, Integer arg1, Integer arg2) {
                // A failed open clears the descriptor. The caller's result gets a null document on
                // failure, even if the manager supplied one.
                if (!success) {
                    mFileDescriptor = null;
                }
                if (result != null) {
                    result.onResult(success, success ? doc : null, arg1, arg2);
                }
            }
        });
        return 0;
    }

    void _openDocument(final DM_FileDescriptor descriptor) {
        // Stale requests are dropped: only the descriptor currently stored in mFileDescriptor is
        // opened.
        if (descriptor != mFileDescriptor) {
            Log.e("switchHQFile", "descriptor != mFileDescriptor");
            return;
        }

        Log.e("switchHQFile", "descriptor == mFileDescriptor");

        _resetStatusBeforeOpen();
        final IDV_DocViewer.ReadingStatus rdStatus = newDefaultReadingStatus();
        rdStatus.mLayout = descriptor.mLayout;

        mDocMgr.openDocument(
                descriptor,
                new AppTaskResult<DM_Document, Integer, Integer>() {
                    @Override
                    public void onResult(boolean success, DM_Document doc, Integer arg1, Integer arg2) {
                        // On success the viewer shows the document with the chosen layout, the
                        // state goes to 1 unless the layout is reflow, and the opened event fires.
                        // On failure, openDocumentFailed finishes the activity and reports the
                        // error codes.
                        if (success) {
                            Log.e("switchHQFile", "openDocument success");

                            mDocViewer.setDocument(doc, rdStatus);
                            if (rdStatus.mLayout != IDV_DocViewer.PAGELAYOUT_REFLOW)
                                changeState(1);
                            App.instance().getEventManager().onDocumentOpened(doc, arg1, arg2);
                        } else {
                            Log.e("switchHQFile", "openDocument failed error:" + arg1);
                            openDocumentFailed(descriptor, arg1, arg2);
                        }
                    }
                });
    }

    public void openDocumentFailed(DM_FileDescriptor descriptor, int arg1, int arg2) {
        // The attached activity is finished before the open-failed event is sent with the
        // manager's two codes.
        if (mMainFrame.getAttachedActivity() != null) {
            Log.e("switchHQFile", "finish");
            mMainFrame.getAttachedActivity().finish();
        }
        App.instance().getEventManager().onDocumentOpenFailed(descriptor, arg1, arg2);
    }

    /***打开文档并回调打开结果***/
    void _openDocument(final DM_FileDescriptor descriptor,
                       final IAppTaskResult<DM_Document, Integer, Integer> result) {
        // Unlike the other overload, the caller's result runs before the viewer is updated. A
        // failure here only logs: the activity stays open and no open-failed event is sent.
        if (descriptor != mFileDescriptor) {
            Log.e("switchHQFile", "descriptor != mFileDescriptor");
            return;
        }

        Log.e("switchHQFile", "descriptor == mFileDescriptor");

        _resetStatusBeforeOpen();
        final IDV_DocViewer.ReadingStatus rdStatus = newDefaultReadingStatus();
        rdStatus.mLayout = descriptor.mLayout;

        mDocMgr.openDocument(
                descriptor,
                new AppTaskResult<DM_Document, Integer, Integer>() {
                    @Override
                    public void onResult(boolean success, DM_Document doc, Integer arg1, Integer arg2) {

                        if (result != null) {
                            result.onResult(success, success ? doc : null, arg1, arg2);
                        }

                        if (success) {
                            Log.e("switchHQFile", "openDocument success");
                            mDocViewer.setDocument(doc, rdStatus);
                            if (rdStatus.mLayout != IDV_DocViewer.PAGELAYOUT_REFLOW)
                                changeState(1);
                            App.instance().getEventManager().onDocumentOpened(doc, arg1, arg2);
                        } else {
                            Log.e("switchHQFile", "openDocument failed error:" + arg1);
                        }
                    }
                });
    }

    void _resetStatusBeforeOpen() {
        // Sets the state directly, without the timer restart or listener notice that changeState
        // gives.
        mState = 1;
    }

    /***释放文档***/
    void _releaseDocument(final String fileId) {
        // Closes without saving. The viewer detach and descriptor clearing match _closeDocument's
        // plain path, but this method never finishes the activity.
        mDocMgr.closeDocument(fileId, new AppTaskResult<DM_Document, Integer, Integer>() {
            @Override
            public void onResult(boolean success, DM_Document doc, Integer arg1, Integer arg2) {
                try {
                    if (mDocViewer.getDocument() == doc && doc != null)
                        mDocViewer.setDocument(null, null);

                    if (mFileDescriptor != null) {
                        if (mFileDescriptor.mFileId == null) {
                            mFileDescriptor = null;
                        } else if (mFileDescriptor.mFileId.equals(fileId)) {
                            mFileDescriptor = null;
                        }
                    }

                    App.instance().getEventManager().onDocumentClosed(doc, arg1, arg2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        _resetStatusAfterClose();
    }

    /***关闭之后修改状态***/
    void _resetStatusAfterClose() {
        // Unlike _resetStatusBeforeOpen, this goes through changeState, so the timer restarts and
        // listeners are notified.
        changeState(1);
    }

    @Override
    public boolean registerLifecycleListener(ILifecycleEventListener listener) {
        // Always returns true, including for a listener that is already registered.
        mLifecycleEventList.add(listener);
        return true;
    }

    @Override
    public boolean registerStateChangeListener(IDisplayListener listener) {
        mStateChangeEventList.add(listener);
        return true;
    }

    public void setSignVerticalCallBack(SignVerticalCallBack signVerticalCallBack) {
        this.signVerticalCallBack = signVerticalCallBack;
    }

    @Override
    public boolean unregisterLifecycleListener(ILifecycleEventListener listener) {
        // Returns true whether or not the listener was present.
        mLifecycleEventList.remove(listener);

        return true;
    }

    @Override
    public boolean unregisterStateChangeListener(IDisplayListener listener) {
        mStateChangeEventList.remove(listener);
        return true;
    }
}
