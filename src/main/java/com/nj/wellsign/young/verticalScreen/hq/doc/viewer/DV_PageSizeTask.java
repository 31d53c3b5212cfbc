/*
 * Reads the size of one PDF page and stores it as both the PDF size and the display size. It also
 * creates an identity page matrix that nothing here changes. Reflow pages and a missing document
 * or page leave both sizes at zero. A PDFException is only printed, so the final status comes from
 * errorCode() alone.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.utils.SizeF;

class DV_PageSizeTask extends DV_Task {
    protected String mDocId;

    protected int mPageIndex;
    protected int mPageLayout;
    protected int mPsWidth;
    protected int mPsHeight;

    protected PointF mDispPageSize;
    protected PointF mPdfPageSize;
    protected Matrix mPageMatrix;

    // cons

    protected DV_PageSizeTask(DV_DocOpt docOpt, DV_Document doc, int pageIndex,
                              int pageLayout, int psWidth, int psHeight,
                              DV_Task.ICallBack callBack) {
        super(docOpt, doc, callBack);
        mDocId = doc.getFileId();
        mPageIndex = pageIndex;
        mPageLayout = pageLayout;
        mPsWidth = psWidth;
        mPsHeight = psHeight;
    }

    @Override
    protected void execute() {
        if (mStatus != STATUS_REDAY)
            return;

        mStatus = STATUS_RUNNING;

        mPdfPageSize = new PointF();
        mDispPageSize = new PointF();
        mPageMatrix = new Matrix();

        // Without braces, this condition guards only the try statement; the status check below
        // runs for every layout.
        if (mPageLayout != DV_DocViewer.PAGELAYOUT_REFLOW)
        try {
            // getPage() is called again below; these checks leave the sizes at 0 when the document
            // or page is unavailable.
            if ((mDocOpt != null) && (mDocOpt.mDoc != null) &&
                (mDocOpt.mDoc.getPage(mPageIndex) != null)) {
                SizeF pageSize = mDocOpt.mDoc.getPage(mPageIndex).getSize();
                mPdfPageSize.x = mDispPageSize.x = pageSize.getWidth();
                mPdfPageSize.y = mDispPageSize.y = pageSize.getHeight();
            }
        } catch (PDFException e) {
            // The exception is printed but mErr is not set, so it does not change the resulting
            // status.
            e.printStackTrace();
        }

        if (errorCode() == 0)
            mStatus = STATUS_FINISHED;
        else
            mStatus = STATUS_ERROR;

    }

    @Override
    public String toString() {
        return "DV_PageSizeTask";
    }
}
