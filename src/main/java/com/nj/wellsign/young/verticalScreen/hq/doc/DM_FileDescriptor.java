/*
 * Carries one document's identity, file access and password, open settings and save settings as
 * public mutable fields; instances are handed to IDisplay.openDocument.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc;

import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppFileAccess;

public class DM_FileDescriptor {
	/**
	 * Values for mDocSaveOp, which starts as OP_SAVE.
	 */
	public static int OP_SAVE = 1;
	public static int OP_SAVEAS = 2;
	public static int OP_DISCARD = 3;

	public String mFileId;
	public String mFilePath;
	public boolean mFileCanModify;
	public String mDocOpenPassword;
	public boolean mDocIsModified;
	public IAppFileAccess mFileAccess;
	public int mDocOpenType;
	public String mDocOpenPath;
	public int mDocOpenPermissions;
	public String mDocSecurityName;
	public int mDocSaveType;
	public int mDocSaveOp = DM_FileDescriptor.OP_SAVE;
	public String mDocSavePath;
	public int mLayout = IDV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE;

	public DM_FileDescriptor() {
	}

	/**
	 * Copies every field except mLayout, which keeps its default PAGELAYOUT_CONTINUOUS_SINGLE.
	 * mFileAccess is shared by reference, and a null argument leaves a default instance.
	 */
	public DM_FileDescriptor(DM_FileDescriptor docFile) {
		if (docFile != null) {
			mFileId = docFile.mFileId;
			mFilePath = docFile.mFilePath;
			mFileCanModify = docFile.mFileCanModify;
			mDocOpenPassword = docFile.mDocOpenPassword;
			mDocIsModified = docFile.mDocIsModified;
			mFileAccess = docFile.mFileAccess;
			mDocOpenType = docFile.mDocOpenType;
			mDocOpenPath = docFile.mDocOpenPath;
			mDocOpenPermissions = docFile.mDocOpenPermissions;
			mDocSecurityName = docFile.mDocSecurityName;
			mDocSaveType = docFile.mDocSaveType;
			mDocSaveOp = docFile.mDocSaveOp;
			mDocSavePath = docFile.mDocSavePath;
		}
	}

	public boolean equals() {
		return false;
	}
}
