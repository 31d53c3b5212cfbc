/*
 * Base event for a document operation, typed by one of the OP_ codes and an optional page index;
 * its query hooks return false or null here, for subclasses to override.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.model;

import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;

public class DM_Event {
	public static final int OP_CREATE = 101;
	public static final int OP_DELETE = 102;
	public static final int OP_INSERT = 104;
	public static final int OP_MODIFY = 103;
	public String mNM;
	/**
	 * Stays -1 unless a caller assigns a page.
	 */
	public int mPageIndex = -1;
	public int mTag;
	public int mType;
	public boolean mUseOldValue;
	
	public DM_Event() {
		
	}
	public DM_Event(int type) {
		this.mType = type;
	}

	public boolean isModifyDocument() {
		return false;
	}
	
	public boolean isModifySecurity() {
		return false;
	}
	
	public boolean isRestoreForOOM() {
		return false;
	}

	public DM_FileDescriptor reloadFileDescriptor() {
		return null;
	}
	
	 public static abstract interface ICallback {
	    public abstract void result(DM_Event event, boolean success, DM_Page docPage);
	  }
}
