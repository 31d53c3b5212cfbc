/*
 * Stand-in for the native PDF engine (its library is not part of this project). Opening a document
 * fails with PDFException(PDFException.ERRCODE_NO_ENGINE), so no document, page or render object
 * is ever handed out; the members below exist only for the code that would use one.
 */
package com.zaltero.gsdk.pdf;

import android.graphics.Matrix;

import com.zaltero.gsdk.PDFException;

public class RenderContext {

	private RenderContext() {
	}

	public static RenderContext create() throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void setMatrix(Matrix matrix) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void setFlags(int flags) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void setHalftoneLimit(int limit) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void release() throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}
}
