/*
 * Encodes PCM into Speex by feeding 1024-byte slices to TRSpeex between speexInit and speexRelease
 * and joining the encoded output in order.
 */
package com.qq.wx.voice.vad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TRSpeexEncoder {

    private TRSpeex mTRSpeex = null;

    public TRSpeexEncoder(){
        mTRSpeex = new TRSpeex();
    }

    /**
     * Empty input returns null, because speexEncode rejects total_length <= offset. A
     * TRSpeexException also yields null after the encoder is released.
     */
    public byte[] processPCMToSpeex(byte[] cacheBuffer) {

        if(cacheBuffer == null){
            return null;
        }

        byte[] sourceBuffer = cacheBuffer;
        mTRSpeex.speexInit();
        try {
            sourceBuffer = speexEncode(sourceBuffer, 0, sourceBuffer.length);
        } catch (TRSpeexException ex) {
            ex.printStackTrace();
            sourceBuffer = null;
        }
        mTRSpeex.speexRelease();

        if(sourceBuffer == null){
            return null;
        }
        return sourceBuffer;
    }

    private byte[] speexEncode(byte[] buffer, int offset, int total_length) throws TRSpeexException {

        if(buffer == null || total_length <= offset){
            return null;
        }

        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        int read_length = 1024;
        int j = offset;
        while(j<total_length){
            // For example, 3000 bytes encode as slices of 1024, 1024 and 952, and each non-null
            // result is appended in that order.
            int size = Math.min(read_length, total_length-j);
            byte[] rawdata = mTRSpeex.speexEncode(buffer, j, size);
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
