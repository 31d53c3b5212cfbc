/*
 * Callbacks covering the open document's life: opening or failing to open, edits, saving, saving
 * as, flattening, closing, and changes of the current page.
 */
package com.nj.wellsign.young.verticalScreen.hq.manager.event;

import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;

/**
 * Follows what happens to the open document.
 */
public interface IReadEventListener {

	void onDocumentOpened(DM_Document document, int errCode, int pageCount);

	/**
	 * A failed open reports the file's descriptor rather than a document, with an error code and
	 * mode.
	 */
	void onDocumentOpenFailed(DM_FileDescriptor desc, int errCode, int errMode);

	void onDocumentClosed(DM_Document document, int errCode, int pageCount);

	void onDocumentModified(DM_Document document);

	void onDocumentSaved(DM_Document document);

	void onDocumentSaveAsed(DM_Document document);

	void onDocumentFlattened(DM_Document document, int errCode, int pageCount);

	/**
	 * Receives both the page that was left and the page now shown.
	 */
	void onCurrentPageChanged(DM_Document document, int oldPageIndex, int newPageIndex);
}
