/*
 * Stand-in for the native PDF engine (its library is not part of this project). Opening a document
 * fails with PDFException(PDFException.ERRCODE_NO_ENGINE), so no document, page or render object
 * is ever handed out; the members below exist only for the code that would use one.
 */
package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;

public class Progress {

	private Progress() {
	}

	/** Runs one step; 1 means more steps remain. */
	public int continueProgress(int pause) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void release() throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}
}
