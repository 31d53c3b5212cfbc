package com.nj.wellsign.young.verticalScreen.hq.doc.manager;

import com.nj.wellsign.young.verticalScreen.hq.display.IDisplay;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDM_DocManager;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;

/**
 * The document manager of one reading display; the display's viewer opens and closes the files.
 * Only the viewer's current document can be closed, so a close for any other file id reports
 * failure at once.
 */
public class DM_DocMgr implements IDM_DocManager {

	private final IDisplay mDisplay;

	public DM_DocMgr(IDisplay display) {
		mDisplay = display;
	}

	private DV_DocViewer viewer() {
		return (DV_DocViewer) mDisplay.getDocViewer();
	}

	@Override
	public DM_Document openDocument(DM_FileDescriptor descriptor,
			IAppTaskResult<DM_Document, Integer, Integer> result) {
		return viewer().openDocument(descriptor, result);
	}

	@Override
	public void closeDocument(String fileId, IAppTaskResult<DM_Document, Integer, Integer> result) {
		close(fileId, null, result);
	}

	@Override
	public void closeAndSaveDocument(String fileId,
			IAppTaskResult<DM_Document, Integer, Integer> result) {
		DM_Document doc = viewer().getDocument();
		close(fileId, doc == null ? null : doc.getFileDescriptor().mFilePath, result);
	}

	private void close(String fileId, String savePath,
			IAppTaskResult<DM_Document, Integer, Integer> result) {
		DM_Document doc = viewer().getDocument();
		if (doc == null || (fileId != null && !fileId.equals(doc.getFileId()))) {
			if (result != null) {
				result.onResult(false, null, 9, 0);
			}
			return;
		}
		viewer().saveAndCloseDocument(savePath, result);
	}
}
