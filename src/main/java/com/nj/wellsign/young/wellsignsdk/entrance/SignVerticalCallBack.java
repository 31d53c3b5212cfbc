package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * Told how a save ended: success with code 0 (saved) or 1 (nothing to save), failure with code 2.
 */
public interface SignVerticalCallBack {

    void signOut(boolean success, int code);
}
