package com.qq.wx.voice.vad;

/**
 * Stand-in for the native Speex codec, whose library is not part of this project: init and
 * release succeed, and every encode or decode call fails with TRSpeexException, so the encoder
 * and decoder return null.
 */
public class TRSpeex {

    public int speexInit() {
        return 0;
    }

    public int speexRelease() {
        return 0;
    }

    public byte[] speexEncode(byte[] data, int offset, int length) throws TRSpeexException {
        throw new TRSpeexException("Speex codec not available");
    }

    public int speexDecodeInit() {
        return 0;
    }

    public int speexDecodeRelease() {
        return 0;
    }

    public byte[] speexDecode(byte[] data, int offset, int length) throws TRSpeexException {
        throw new TRSpeexException("Speex codec not available");
    }
}
