package com.zaltero.gsdk.pdf.signature;

import android.util.Base64;

import com.zaltero.gsdk.PDFException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Holds the time stamp server address and optional Basic credentials. The token itself is fetched
 * through native code in getTimeStampToken.
 */
public class TSAClient {
	private String tsaURL = null;
	private String username = null;
	private byte[] password = null;

	/** Creates an instance of a TSAClient.
	 * 
	 * @param tsaURL
	 * @param username
	 * @param password
	 */
	public TSAClient(String tsaURL, String username, byte[] password) {
		this.tsaURL = tsaURL;
		this.username = username;
		this.password = password;
	}

	/**
	 * Sends a time stamp request to the time stamp server
	 * @param request time stamp request
	 * @return raw server response, or null on failure
	 */
	private byte[] getTSAResponse(byte[] request) {
		try {
			URL url = new URL(tsaURL);
			URLConnection tsaConnection = url.openConnection();
			tsaConnection.setDoInput(true);
			tsaConnection.setDoOutput(true);
			tsaConnection.setUseCaches(false);
			// Gives up after 8 seconds if the connection cannot be made.
			tsaConnection.setConnectTimeout(8000);
			tsaConnection.setRequestProperty("Content-Type",
					"application/timestamp-query");
			tsaConnection.setRequestProperty("Content-Transfer-Encoding",
					"binary");

			// The Authorization header is sent only for a non-empty username. In that case
			// password must be non-null, or building the string throws and the method returns
			// null.
			if (username != null && !username.equals("")) {
				String userPassword = username + ":" + new String(password);
				byte[] userPasswordBytes = userPassword.getBytes();
				// Example: username "u" and password "p" give "u:p", which encodes to "dTpw".
				tsaConnection.setRequestProperty("Authorization", "Basic "
						+ new String(Base64.encode(userPasswordBytes, 0, userPasswordBytes.length, Base64.DEFAULT)));
			}

			// The whole request is written and the stream closed before getInputStream, which
			// sends it and waits for the reply.
			OutputStream out = tsaConnection.getOutputStream();
			out.write(request);
			out.close();

			InputStream in = tsaConnection.getInputStream();
			int read = 0;
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
			// Reads in 1 KB chunks until -1. A zero-length read just loops again.
			while ((read = in.read(buffer, 0, buffer.length)) >= 0) {
				byteOutput.write(buffer, 0, read);
			}
			return byteOutput.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	protected native byte[] Na_getTimeStampToken(byte[] imprint,
			Integer status);

	/**
	 * Get password info
	 * @return password info
	 */
	public byte[] getPassword() {
		return password;
	}

	/** Fetches time stamp token
	 * 
	 * @param digest
	 *            digest data
	 * @return
	 * @throws PDFException
	 */
	public byte[] getTimeStampToken(byte[] digest) throws PDFException {
		// Rejected before the native call, using -9, the same code FileHandler uses for bad
		// arguments.
		if(digest == null){
			throw new PDFException(-9);
		}

		Integer result = new Integer(0);
		byte[] bRet = Na_getTimeStampToken(digest, result);
		// Any nonzero native status is reported as -1, whatever value the native code set.
		if (result != 0) {
			throw new PDFException(-1);
		}
		return bRet;

	}

	/**
	 * Get address information of time stamp server
	 * @return tsaURL information
	 */
	public String getTsaURL() {
		return tsaURL;
	}

	/**
	 * Get name information of time stamp server
	 * @return username information
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Set password info
	 * @param password
	 *            password info
	 */
	public void setPassword(byte[] password) {
		this.password = password;
	}

	/**
	 * Set address information of time stamp server
	 * @param tsaURL
	 *            address information
	 */
	public void setTsaURL(String tsaURL) {
		this.tsaURL = tsaURL;
	}

	/**
	 * Set name information of time stamp server
	 * @param username
	 *            name information
	 */
	public void setUsername(String username) {
		this.username = username;
	}
}
