package com.qq.wx.voice.vad;

/**
 * Thrown when the Speex codec cannot encode or decode a buffer.
 */
public class TRSpeexException extends Exception {

    public TRSpeexException(String message) {
        super(message);
    }
}
