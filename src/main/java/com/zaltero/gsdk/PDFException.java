package com.zaltero.gsdk;

/**
 * An error of the PDF engine; getLastError gives its code (FileHandler uses -9 for a bad argument
 * and 9999 for a released handle).
 */
public class PDFException extends Exception {

	/** The PDF engine is not available on this device. */
	public static final int ERRCODE_NO_ENGINE = -1;

	private final int lastError;

	public PDFException(int lastError) {
		super("PDF error " + lastError);
		this.lastError = lastError;
	}

	public int getLastError() {
		return lastError;
	}
}
