package com.nj.wellsign.young.verticalScreen.hq.manager.util;

import java.util.UUID;

/**
 * Helpers of the document manager.
 */
public class AppDmUtil {

	private AppDmUtil() {
	}

	/** A new random id, after the given prefix. */
	public static String randomUUID(String prefix) {
		return prefix + UUID.randomUUID().toString();
	}
}
