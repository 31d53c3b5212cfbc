package com.nj.wellsign.young.wellsignsdk.bean;

import android.graphics.Bitmap;

/**
 * One page thumbnail: its 1-based page number, the page's picture, and whether the page holds
 * saved signatures or unsaved ink.
 */
public class VerticalThumbnailInfo {

    public int pageNum;
    public Bitmap showBitmap;
    public Bitmap pdfBackgroundBitmap;
    public boolean isSelected;
    public boolean haveSavedData;
    public boolean haveUnsavedData;
}
