/*
 * Declares what a reading display offers: its document manager and viewer, opening a document with
 * or without an IAppTaskResult callback, closing with or without saving, an integer state with
 * change listeners, lifecycle listeners, and the main form it renders into. MainForm.init obtains
 * an instance from App and then pairs registerStateChangeListener with getState.
 */
package com.nj.wellsign.young.verticalScreen.hq.display;

import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDM_DocManager;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.event.ILifecycleEventListener;

public interface IDisplay {
	
	public void backToPrevActivity();

	IDM_DocManager getDocMgr();

	IDV_DocViewer getDocViewer();

	void init();

	public void onCannotHandledError(int error);

	public int openDocument(DM_FileDescriptor fileDesc);

	public int openDocument(DM_FileDescriptor fileDesc, IAppTaskResult<DM_Document, Integer, Integer> resultListener);

	public void closeDocument(String filePath);

	public void closeAndOpenDocument(String newFilePath, boolean hasMoreDoc,
			int op);

	public void closeAndSaveDocument(String filePath);

	public boolean registerLifecycleListener(
			ILifecycleEventListener lifecycleListener);

	public boolean unregisterLifecycleListener(
			ILifecycleEventListener lifecycleListener);

	public int getState();

	void changeState(int newState);

	/**
	 * MainForm.init registers its listener here and then calls it once itself with getState() as
	 * both old and new value, so it does not rely on registration to report the current state.
	 */
	public boolean registerStateChangeListener(IDisplayListener stateListener);

	public boolean unregisterStateChangeListener(IDisplayListener stateListener);

	public IMainForm getMainFrame();
}
