/*
 * Stand-in for the native PDF engine (its library is not part of this project). Opening a document
 * fails with PDFException(PDFException.ERRCODE_NO_ENGINE), so no document, page or render object
 * is ever handed out; the members below exist only for the code that would use one.
 */
package com.zaltero.gsdk.pdf;

import android.graphics.Matrix;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.utils.SizeF;

public class PDFPage {

	private PDFPage() {
	}

	public SizeF getSize() throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void setSize(float width, float height) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public Progress startParse(int flags) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public Progress startRender(RenderContext context, Renderer renderer, int flags) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public Matrix getDisplayMatrix(int x, int y, int width, int height, int rotation) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void removeWatermarks() throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}
}
