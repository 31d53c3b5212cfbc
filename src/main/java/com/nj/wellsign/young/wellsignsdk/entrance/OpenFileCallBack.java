package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * Told whether a PDF opened; code is 0 on success, else the viewer's error code.
 */
public interface OpenFileCallBack {

    void result(boolean success, int code);
}
