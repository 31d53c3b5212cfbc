package com.zaltero.gsdk.utils;

import com.zaltero.gsdk.PDFException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a native file handle. A handle of 0 means not created or already released, and getSize,
 * read and release reject it with 9999.
 */
public class FileHandler {

	protected long handle = 0;
	private int fileMode = 1;

	private long jniFileHandle = 0;
	private static BufferedInputStream randomStream = null;
	protected static native int Na_createFromFileName(
			String sFileName, int nFileMode, Long handle);

	protected static native int Na_createFromMemory(
			byte[] pFileBuffer, int nFileMode, Long fileHandle, Long handler);

	protected native int Na_release(long handle, long handler);

	protected static native int Na_createFromStream(
			byte[] pStreamCallback, int nFileMode, Long fileHandle, Long handler);
	
	protected static native int Na_getSize(long handle, Integer size);
	
	protected static native byte[] Na_read(long handle,  int offset, int size, Integer error);

	
	/**
	 * Creates a file handler from file path
	 * @param fileName File full name with path
	 * @param fileMode      {@link #FILEMODE_READONLY #FILEMODE_WRITE #FILEMODE_TRUNCATE} 
	 * @return 	{@link #FileHandler}
	 * @throws PDFException  
	 */
	public static FileHandler create(String fileName, int fileMode) throws PDFException {

		// Accepts modes 0 to 2 (WRITE, READONLY, TRUNCATE) as a range, so these constant values
		// must stay contiguous. Names that are blank after trimming get -9.
		if (fileName == null || fileName.trim().length() == 0 || fileMode < FILEMODE_WRITE
				|| fileMode > FILEMODE_TRUNCATE) {
			throw new PDFException(-9);
		}

		Long handle = new Long(0);
		int errorCode = Na_createFromFileName(fileName, fileMode,
				handle);
		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}

		FileHandler h = new FileHandler(handle);
		h.fileMode = fileMode;
		return h;
	}


	/**
	 * Creates a file handler from buffer
	 * @param pFileBuffer Buffer to use as file data
	 * @param nFileMode    {@link #FILEMODE_READONLY #FILEMODE_TRUNCATE} 
	 * @return 	{@link #FileHandler}
	 * @throws PDFException  
	 */
	public static FileHandler create(byte[] pFileBuffer, int nFileMode) throws PDFException {
		
		// Memory files allow only READONLY or TRUNCATE; WRITE and empty buffers get -9.
		if (pFileBuffer == null ||pFileBuffer.length < 1 ||
				(nFileMode != FILEMODE_READONLY && nFileMode != FILEMODE_TRUNCATE)) {
			throw new PDFException(-9);
		}
		
		Long handle = new Long(0);
		Long jniHandle = new Long(0);
		int errorCode = Na_createFromMemory(pFileBuffer, nFileMode,
				handle, jniHandle);
		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}

		FileHandler h = new FileHandler(handle, jniHandle);
		h.fileMode = nFileMode;
		return h;
	}

	protected FileHandler(long handle) {
		this.handle = handle;
	}

	/**
	 * Get fileMode of the file created
	 * @return  {@link #FILEMODE_READONLY #FILEMODE_WRITE #FILEMODE_TRUNCATE} 
	 */
	private int getFileMode() {
		return fileMode;
	}
	/**
	 * create(String, int) checks these values as the range 0 to 2.
	 */
	public final static int FILEMODE_READONLY = 1;

	public final static int FILEMODE_TRUNCATE = 2;

	public final static int FILEMODE_WRITE = 0;



	private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
	private static final int EOF = -1;
	private static final int SKIP_BUFFER_SIZE = 1024 * 4;
	private static byte[] skipBuffer;

	/**
	 * Read buffer from position
	 * @param size        Buffer size of this jni call
	 * @param pos        File position
	 * @param length        Buffer size
	 * @return The filled buffer
	 */
	private static byte[] readBuffer(int size, int pos, int length){
		
		// reset is only guaranteed while at most size+1 bytes have been read since the mark. size
		// must cover pos+length: for example, pos 100 and length 50 need size of at least 149.
		randomStream.mark(size+1);
		byte[] buffer = new byte[length];
		try {
			skip(randomStream, pos);
			int n = 0;
			int offset = 0;
			// Stops when length bytes are filled or at end of stream. Past the end, the rest of
			// the buffer stays zero.
			while (offset < length && (n = randomStream.read(buffer, offset, length - offset)) >= 0) {
				offset += n;
			}
			if(!randomStream.markSupported())
				return null;
			
			randomStream.reset();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return buffer;
	}

	/**
	 * Skip n bytes from inputstream
	 * @param input   Input stream
	 * @param n        Bytes to skip
	 * @return Bytes actually skipped
	 * @throws IOException
	 */
	private static long skip(InputStream input, final long n) throws IOException {
		if (n < 0) {
			return -1;
		}
		if (n == 0) {
			return 0;
		}

		// The scratch buffer is static, so all instances share it. It is created on first use and
		// dropped by release().
		if (skipBuffer == null) {
			skipBuffer = new byte[SKIP_BUFFER_SIZE];
		}

		long remain = n;
		while (remain > 0) {
			long r = input.read(skipBuffer, 0, (int) Math.min(remain, SKIP_BUFFER_SIZE));
			if (r < 0) {
				break;
			}
			remain -= r;
		}
		return n - remain;
	}
	
	/**
	 * Get handle of this fileHandler
	 * @return Handle
	 */
	public long getHandle() {
		return handle;
	}

	/**
	 * Get file size
	 * @return file size
	 * @throws PDFException    The error code
	 */
	public int getSize() throws PDFException {
		if (this.handle == 0) {
			throw new PDFException(9999);
		}
		Integer nSize = new Integer(0);
		int errorCode = Na_getSize(handle, nSize);
		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}
		return nSize;
	}
	
	/**
	 * Read buffer from the file specified position sync
	 * @param pos   Position
	 * @param size  Buffer size
	 * @return buffer
	 * @throws PDFException
	 */
	public byte[] read(int pos, int size) throws PDFException {

		if (0 == handle) {
			throw new PDFException(9999);
		}

		// Position 0 is valid; size must be at least 1.
		if (pos < 0 || size <= 0 ) {
			throw new PDFException(-9);
		}

		Integer errorCode = new Integer(0);
		byte[] result = Na_read(handle, pos, size, errorCode);
		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}

		return result;
	}
	
	/**
	 * Release the file handler which created
	 * @throws PDFException
	 */

	public void release() throws PDFException {
		if (this.handle == 0) {
			throw new PDFException(9999);
		}

		// skipBuffer and randomStream are static, so releasing any handler discards them for every
		// instance.
		skipBuffer = null;
		try {
			if (randomStream != null)
				randomStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		int errorCode = Na_release(handle, jniFileHandle);
		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}
		// Zeroed only after the native release succeeds. On failure the handle is kept and release
		// can be called again.
		handle = 0;
		jniFileHandle = 0;
	}
	private FileHandler(long handler, long jniFileHandle) {
		this.handle = handler;
		this.jniFileHandle = jniFileHandle;
	}
	
}
