/*
 * Decodes a Speex byte buffer to PCM by running TRSpeex decode over 1024-byte slices and joining
 * the output in order. Decoder state is initialized before each call and released after it.
 */
package com.qq.wx.voice.vad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TRSpeexDecoder {

    private TRSpeex mTRSpeex = null;

    public TRSpeexDecoder(){
        mTRSpeex = new TRSpeex();
    }

    /**
     * Null input or a TRSpeexException returns null, while an empty array is returned as it is
     * without touching the decoder.
     */
    public byte[] processSpeexToPCM(byte[] cacheBuffer) {

        if(cacheBuffer == null){
            return null;
        }

        byte[] sourceBuffer = cacheBuffer;
        if(sourceBuffer != null && sourceBuffer.length > 0 && mTRSpeex != null){
            try {
                mTRSpeex.speexDecodeInit();
                try {
                    sourceBuffer = speexDecode(sourceBuffer, 0, sourceBuffer.length);
                } finally {
                    // Release sits in finally so decoder state is freed even when decoding throws,
                    // and each call starts from a fresh init.
                    mTRSpeex.speexDecodeRelease();
                }
            } catch (TRSpeexException ex) {
                ex.printStackTrace();
                sourceBuffer = null;
            }
        }
        return sourceBuffer;
    }

    private byte[] speexDecode(byte[] buffer, int offset, int total_length) throws TRSpeexException {

        if(buffer == null || total_length <= offset){
            return null;
        }

        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        int read_length = 1024;
        int j = offset;
        while(j<total_length){
            // The last slice is shortened: 2500 bytes decode as 1024, 1024 and 452. A null slice
            // result is skipped rather than treated as an error.
            int size = Math.min(read_length, total_length-j);
            byte[] rawdata = mTRSpeex.speexDecode(buffer, j, size);
            if(rawdata != null){
                try {
                    outstream.write(rawdata);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            j += read_length;
        }
        try {
            outstream.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return outstream.toByteArray();
    }
}
