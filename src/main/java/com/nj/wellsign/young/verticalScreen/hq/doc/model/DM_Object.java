package com.nj.wellsign.young.verticalScreen.hq.doc.model;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;

/**
 * Something placed on a page: knows the page's index and the view showing that page.
 */
public class DM_Object {

	private final int mIndex;
	private final DV_PageView mPageView;

	public DM_Object(int index, DV_PageView pageView) {
		mIndex = index;
		mPageView = pageView;
	}

	public int getIndex() {
		return mIndex;
	}

	public DV_PageView getPageView() {
		return mPageView;
	}
}
