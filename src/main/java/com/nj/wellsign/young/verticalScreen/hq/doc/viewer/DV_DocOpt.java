package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import com.nj.wellsign.young.quill.data.model.Book;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;
import com.zaltero.gsdk.pdf.PDFDocument;

/**
 * Works on the viewer's open PDF document: runs its tasks one after another on the task server
 * and lends bitmaps from the pool.
 */
public class DV_DocOpt {

	/** The open PDF document, set by the open task and used by every later task. */
	public PDFDocument mDoc;

	private final DV_DocViewer mDocViewer;
	private final DV_TaskServer mTaskServer;
	private DV_Pool mPool;

	DV_DocOpt(DV_DocViewer docViewer) {
		mDocViewer = docViewer;
		mTaskServer = new DV_TaskServer(this);
	}

	DV_DocViewer getDocViewer() {
		return mDocViewer;
	}

	DV_Pool getPool() {
		if (mPool == null) {
			mPool = new DV_Pool();
		}
		return mPool;
	}

	void addTask(DV_Task task) {
		mTaskServer.addTask(task);
	}

	void cancelTask(DV_Task task) {
		mTaskServer.cancelTask(task);
	}

	boolean haveModifyTask(DM_Document document) {
		return mTaskServer.haveModifyTask(document);
	}

	boolean isAutoScrolling() {
		return mDocViewer.getPageContainer().isAutoScrolling();
	}

	/**
	 * Opens the file in the background and returns its document at once; the callback then gets
	 * success, the document, the error code and the page count.
	 */
	DM_Document openDocument(DM_FileDescriptor fileDesc,
			final IAppTaskResult<DM_Document, Integer, Integer> callback) {
		final DV_Document doc = new DV_Document(mDocViewer, this, fileDesc.mFilePath);
		doc.setFileDescriptor(fileDesc);
		doc.setDocumentStatus(DV_Document.DOC_STATUS_OPENING);
		addTask(new DV_OpenDocumentTask(this, doc, fileDesc, new DV_Task.ICallBack() {
			@Override
			public void result(DV_Task task) {
				DV_OpenDocumentTask openTask = (DV_OpenDocumentTask) task;
				boolean success = openTask.exeSuccess();
				if (success) {
					doc.setOpened(openTask);
				} else {
					doc.setDocumentStatus(DV_Document.DOC_STATUS_OPENFAILED);
				}
				if (callback != null) {
					callback.onResult(success, doc, openTask.errorCode(), openTask.mPageCount);
				}
			}
		}));
		return doc;
	}

	/**
	 * Closes the viewer's document in the background; the callback then gets success, the
	 * document and the error code.
	 */
	void closeDocument(String savePath, Book book,
			final IAppTaskResult<DM_Document, Integer, Integer> callback) {
		final DV_Document doc = mDocViewer.mDocument;
		if (doc == null) {
			if (callback != null) {
				callback.onResult(false, null, 9, 0);
			}
			return;
		}
		addTask(new DV_CloseDocumentTask(this, doc, savePath, book, new DV_Task.ICallBack() {
			@Override
			public void result(DV_Task task) {
				DV_CloseDocumentTask closeTask = (DV_CloseDocumentTask) task;
				doc.setClosed(closeTask);
				mDoc = null;
				if (callback != null) {
					callback.onResult(closeTask.exeSuccess(), doc, closeTask.errorCode(), 0);
				}
			}
		}));
	}
}
