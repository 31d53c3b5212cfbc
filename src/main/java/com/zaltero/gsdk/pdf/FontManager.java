/*
 * Stand-in for the native PDF engine (its library is not part of this project). Opening a document
 * fails with PDFException(PDFException.ERRCODE_NO_ENGINE), so no document, page or render object
 * is ever handed out; the members below exist only for the code that would use one.
 */
package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;

public class FontManager {

	private FontManager() {
	}

	/** A handle to one of the standard PDF fonts. */
	public static long createStandard(int font) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}
}
