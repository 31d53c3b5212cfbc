package com.nj.wellsign.young.verticalScreen.hq.doc.model;

/**
 * A loaded page of a document, shared by the views that show it. Each holder releases it when
 * done; a page nobody holds any more may be unloaded.
 */
public class DM_Page {

	private int mRefCount = 1;

	public void release() {
		if (mRefCount > 0) {
			mRefCount--;
		}
	}

	public int getRefCount() {
		return mRefCount;
	}

	/** Drops the page; no holder may use it afterwards. */
	public void unload() {
		mRefCount = 0;
	}
}
