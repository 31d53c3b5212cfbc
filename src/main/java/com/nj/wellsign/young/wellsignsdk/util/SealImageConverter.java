package com.nj.wellsign.young.wellsignsdk.util;

import android.graphics.Bitmap;

/**
 * Turns a photo of a seal into a seal image.
 */
public class SealImageConverter {

    private SealImageConverter() {
    }

    /** Saves the photo at sourcePath as a PNG at targetPath, with its paper background removed. */
    public static void saveSealImage(String sourcePath, String targetPath) {
        Bitmap photo = BitmapUtils.decodeBitmap(sourcePath, 1000, 1000);
        if (photo == null) {
            return;
        }
        Bitmap seal = BitmapUtils.removeBackground(photo);
        BitmapUtils.saveBitmap(seal, targetPath.substring(0, targetPath.lastIndexOf('.')), "png");
    }
}
