/*
 * Stand-in for the native PDF engine (its library is not part of this project). Opening a document
 * fails with PDFException(PDFException.ERRCODE_NO_ENGINE), so no document, page or render object
 * is ever handed out; the members below exist only for the code that would use one.
 */
package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.utils.FileHandler;

public class PDFDocument {

	private PDFDocument() {
	}

	public static PDFDocument open(FileHandler file, byte[] password) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public int countPages() throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public PDFPage getPage(int index) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public PDFPage createPage(int index) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void deletePage(PDFPage page) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void closePage(PDFPage page) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public PDFMetadata getMetadata() throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public Progress startSaveToFile(FileHandler file, int flags) throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}

	public void close() throws PDFException {
		throw new PDFException(PDFException.ERRCODE_NO_ENGINE);
	}
}
