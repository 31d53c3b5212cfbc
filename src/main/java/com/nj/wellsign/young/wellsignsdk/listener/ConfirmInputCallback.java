package com.nj.wellsign.young.wellsignsdk.listener;

/**
 * Gets the text the user confirmed in an input dialog.
 */
public interface ConfirmInputCallback {

    void confirmClick(String text);
}
