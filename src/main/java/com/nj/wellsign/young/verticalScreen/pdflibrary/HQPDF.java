package com.nj.wellsign.young.verticalScreen.pdflibrary;

import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

/**
 * Entry to the PDF library for the reading screen.
 */
public class HQPDF {

	private HQPDF() {
	}

	/** Closes the document the thumbnails were rendered from, once the shown one is closed. */
	public static void closeDocument() {
		WellSign.getInstance(null).destoryPDFDocumentForThumb();
	}
}
