// Stand-in for a relocated commons-codec Base64 (org.apaches, not served): hands on to java.util.Base64.
package org.apaches.commons.codec.binary;

public final class Base64 {
    private Base64() {
    }

    public static String encodeBase64String(byte[] binaryData) {
        return binaryData == null ? null : java.util.Base64.getEncoder().encodeToString(binaryData);
    }
}
