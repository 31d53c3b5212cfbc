package com.nj.wellsign.young.verticalScreen.hq.doc;

import com.nj.wellsign.young.verticalScreen.hq.display.IDisplay;
import com.nj.wellsign.young.verticalScreen.hq.doc.manager.DM_DocMgr;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;

/**
 * Opens and closes the documents of a reading display. Results arrive later, through the given
 * task result.
 */
public interface IDM_DocManager {

	class Factory {
		public static IDM_DocManager newInstance(IDisplay display) {
			return new DM_DocMgr(display);
		}
	}

	DM_Document openDocument(DM_FileDescriptor descriptor,
			IAppTaskResult<DM_Document, Integer, Integer> result);

	void closeDocument(String fileId, IAppTaskResult<DM_Document, Integer, Integer> result);

	void closeAndSaveDocument(String fileId, IAppTaskResult<DM_Document, Integer, Integer> result);
}
