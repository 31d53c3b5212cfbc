package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * Told after each stroke whether the ink reaches the count needed to save, and how many points
 * there are.
 */
public interface SignStrokeCountCallBack {

    void result(boolean canSave, int strokeCount);
}
