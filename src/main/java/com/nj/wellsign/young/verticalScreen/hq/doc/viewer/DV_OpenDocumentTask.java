/*
 * Opens the PDF at the descriptor's path read-only, using the configured password if there is one.
 * It stores the opened document in mDocOpt.mDoc, where the page tasks later fetch pages from it,
 * and records the page count. The task ends as finished only when no error was recorded and the
 * document has at least one page. Cancellation is refused, so the shared document slot is always
 * filled or marked failed.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.utils.FileHandler;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;

class DV_OpenDocumentTask extends DV_Task {
    protected DM_FileDescriptor mFileDescriptor;

    protected int  mPageCount;

    /**
     * Constructor.
     */
    protected DV_OpenDocumentTask(DV_DocOpt docOpt, DV_Document doc, DM_FileDescriptor fd,
                                  DV_Task.ICallBack callBack) {
        super(docOpt, doc, callBack);
        mFileDescriptor = fd;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected void execute() {
        if (mStatus != STATUS_REDAY)
            return;

        mStatus = STATUS_RUNNING;

        try {
            FileHandler fh = FileHandler.create(mFileDescriptor.mFilePath, FileHandler.FILEMODE_READONLY);
            // The password is converted with the platform's default charset; a null config
            // password passes null.
            mDocOpt.mDoc = PDFDocument.open(fh,
                    (AppConfig.pdfPassword == null) ? null : AppConfig.pdfPassword.getBytes());
            mPageCount = mDocOpt.mDoc.countPages();
            mErr = 0;
        }
        catch (PDFException e) {
            // After a failure mPageCount stays 0, which alone makes the status below ERROR.
            mErr = e.getLastError();
        }

        // A document that opens with zero pages still ends in ERROR even though mErr is 0.
        if (errorCode() == 0 && mPageCount > 0)
            mStatus = STATUS_FINISHED;
        else
            mStatus = STATUS_ERROR;
    }

    @Override
    protected void prepare() {}

    @Override
    public String toString() {
        return "DV_OpenDocumentTask";
    }
}
