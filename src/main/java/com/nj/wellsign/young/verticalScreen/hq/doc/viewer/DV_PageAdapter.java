/*
 * Maps view positions to document pages and fills page views for the container. At construction it
 * builds one IndexNode per page, in page order. The first adapter in the process also computes the
 * shared BACKIMAGE_SIZE from the screen size. getView() reuses or creates a view of the configured
 * typeset. It then either assigns the real page sizes or blanks the view at a fallback size.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

class DV_PageAdapter {
    protected Context       mContext;
    protected DV_DocViewer  mDocViewer;
    protected DV_PageContainer mContainer;
    protected DV_DocOpt mDocOpt;
    protected int mTypeset;

    protected int  mViewCount;
    protected float mDefPageWidth;
    protected float mDefPageHeight;

    protected ArrayList<IndexNode> mIndexNodes;

    // cons
    protected DV_PageAdapter(Context context, DV_DocViewer docViewer, DV_DocOpt docOpt, int typeset) {
        mContext    = context;
        mDocViewer  = docViewer;
        mContainer  = mDocViewer.mContainer;
        mDocOpt     = docOpt;
        mTypeset    = typeset;

        // This default size is used when neither the display size nor the schema size of a page is
        // known; only its ratio matters for BACKIMAGE_SIZE.
        mDefPageWidth = 210;
        mDefPageHeight = 297;

        mIndexNodes = new ArrayList<>();

        // Computed once per process and kept in a static, so later adapters reuse it even if the
        // screen size differs.
        if (DV_Constants.BACKIMAGE_SIZE == null) {
            Point point = mDocViewer.getScreenSize();
            // This takes the better fit of the portrait and landscape orientations. On a 1080x1920
            // screen the fits are min(5.14, 6.46) = 5.14 and min(9.14, 3.64) = 3.64, so 5.14 is
            // chosen and the truncated size is about 1080x1527.
            float ratio = Math.max(Math.min((float)point.x/mDefPageWidth, (float)point.y/mDefPageHeight),
                         Math.min((float)point.y/mDefPageWidth, (float)point.x/mDefPageHeight));
            DV_Constants.BACKIMAGE_SIZE = new Point();
            DV_Constants.BACKIMAGE_SIZE.x = (int)(mDefPageWidth*ratio);
            DV_Constants.BACKIMAGE_SIZE.y = (int)(mDefPageHeight*ratio);
        }

        // constructViewIndex() appends to mIndexNodes without clearing it.
        constructViewIndex();
    }

    private DV_PageView createPageView(DV_PageContainer container, DV_Document doc) {
        if (mTypeset == DV_PageView.TYPESET_SINGLE_HORIZONTAL) {
            return new DV_SingleHorizontalPageView(mDocViewer, mDocOpt, container, doc);
        }
        else {
            return new DV_PanelPageView(mDocViewer, mDocOpt, container, doc);
        }
    }

    void constructViewIndex() {
        mViewCount = mDocViewer.getDocument().getPageCount();
        for (int i = 0; i < mViewCount; i++) {
            mIndexNodes.add(new IndexNode((DV_Document)mDocViewer.getDocument(), i));
        }
    }

    protected int getCount() {
        return mViewCount;
    }

    /**
     * A negative index maps to page 0; an index past the end throws from the list.
     */
    protected int getCurrentPageIndex(int index) {
        if (index >= 0) {
            return mIndexNodes.get(index).mPageIndex;
        }
        return 0;
    }

    protected IndexNode getIndexNode(int index) {
        return mIndexNodes.get(index);
    }

    protected DV_PageView getView(int index, DV_PageView pageView,
                                  DV_PageContainer container) {
        IndexNode node = mIndexNodes.get(index);
        // A recycled view is kept even if its typeset differs; only a null view is created anew.
        if (pageView == null) {
            pageView = createPageView(container, node.mDocument);
        }

        pageView.setViewIndex(index);

        DV_Document document = node.mDocument;
        int pageIndex = node.mPageIndex;
        PointF pageSize = document.getPageSize(pageIndex, pageView);

        // When there is no display size, the fallback order is the schema size (panel typeset
        // only), then the default size, and the view is blanked. Otherwise it gets both the PDF
        // size and the display size.
        if (pageSize == null) {
            if (mTypeset == DV_PageView.TYPESET_PANEL) {
                pageSize = document.getSchemaPageSize(pageIndex);
            }
            if (pageSize == null) {
                pageSize = new PointF(mDefPageWidth, mDefPageHeight);
            }
            pageView.blank(document, pageIndex, pageSize);
        }
        else {
            pageView.setPage(document, pageIndex, document.getPdfPageSize(pageIndex), pageSize);
        }

        return pageView;
    }

}
