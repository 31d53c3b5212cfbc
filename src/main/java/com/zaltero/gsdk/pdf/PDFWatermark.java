/*
 * Stand-in for the native PDF engine (its library is not part of this project). Opening a document
 * fails with PDFException(PDFException.ERRCODE_NO_ENGINE), so no document, page or render object
 * is ever handed out; the members below exist only for the code that would use one.
 */
package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;

public class PDFWatermark {

	/** Where and how a watermark sits on the page. */
	public static class WatermarkSetting {
		public int flags;
		public float offsetX;
		public float offsetY;
		public int opacity;
		public int position;
		public float rotation;
		public float scaleX;
		public float scaleY;
	}

	/** How a text watermark is written. */
	public static class WatermarkTextProperty {
		public long font;
		public float fontSize;
		public long color;
		public float lineSpace;
		public int alignment;
	}

	private PDFWatermark() {
	}

	public static PDFWatermark create(PDFDocument document, String text,
			WatermarkTextProperty property, WatermarkSetting setting) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void insertToPage(PDFPage page) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void release() throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}
}
