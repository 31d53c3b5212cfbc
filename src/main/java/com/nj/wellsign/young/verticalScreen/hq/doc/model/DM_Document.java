/*
 * Abstract base for an opened document: subclasses supply paging, rendering, password and open or
 * close state. This base holds the shared metadata, permission and security fields, the page count
 * and the modified flag. The constructor looks up the reader registered for the file id through
 * the app singleton and keeps its document manager, so that reader must already exist.
 * setFileDescriptor must run before getFileId works, and setModified reports flag changes to the
 * app's event manager.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.model;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.manager.DM_DocMgr;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;

import java.util.ArrayList;

public abstract class DM_Document {
	/**
	 * Plain holder for file metadata; nothing here sets its fields, and getDocumentInfo hands out
	 * the held instance.
	 */
	public static class DocumentInfo {
		public String mAuthor;
		public String mCreateTime;
		public String mFilePath;
		public int mFileSize;
		public String mModTime;
		public String mSubject;
	}

	protected SparseArray<DM_Page> mPageInfos;
	protected App mApp;
	protected int mSignPermissions;
	protected DocumentInfo mDocInfo;
	protected DM_FileDescriptor mFileDescriptor;
	public String mFileId;
	protected int mHaveForm;
	protected int mHaveXfaForm;

	protected boolean mIsOwner;
	protected ArrayList<byte[]> mIdArray;
	protected DM_DocMgr mDocMgr;

	protected boolean mModified;
	protected int mOrigPermissions;
	protected int mSecurityPermissions;
	protected int mSecurityType;
	protected int mPageCount;
	protected String mSecurityName;

	public abstract boolean canModifyFile();

	public abstract boolean canSaveAsFile();

	public DocumentInfo getDocumentInfo() {
		return mDocInfo;
	}

	public DM_FileDescriptor getFileDescriptor() {
		return this.mFileDescriptor;
	}

	public String getFileId() {
		// Reads the id from the descriptor rather than from mFileId, so it throws
		// NullPointerException until setFileDescriptor has supplied a descriptor.
		return this.mFileDescriptor.mFileId;
	}

	public ArrayList<byte[]> getIdArray() {
		return this.mIdArray;
	}

	public abstract DM_Page getPage(int index);

	public int getPageCount() {
		return this.mPageCount;
	}

	public abstract String getPassword();

	public abstract boolean haveModifyTasks();

	public abstract boolean isClosed();

	public boolean isModified() {
		return this.mModified;
	}

	public abstract boolean isOpened();

	public DM_Document(String fileId) {

		this.mFileId = fileId;
		mApp = App.instance();
		this.mDocMgr = ((DM_DocMgr) mApp.getRead(null, fileId).getDocMgr());

		mIdArray = new ArrayList<byte[]>();
	}

	public abstract void renderPage(int pageIndex, int x, int y, int width,
			int height, int rotate, int flags,
			IAppTaskResult<Bitmap, Void, Void> callback);

	public void setFileDescriptor(DM_FileDescriptor fd) {
		this.mFileDescriptor = fd;
	}

	/**
	 * Returns the previous flag, and the event fires only on a real change, so calling
	 * setModified(true) twice notifies once.
	 */
	public boolean setModified(boolean value) {
		boolean oldIsModified = mModified;
		mModified = value;
		if (mFileDescriptor != null) {
			mFileDescriptor.mDocIsModified = true;
		}

		if (value != oldIsModified) {
			App.instance().getEventManager().onDocumentModified(this);
		}

		return oldIsModified;
	}
}
