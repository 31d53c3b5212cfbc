package com.nj.wellsign.young.wellsignsdk.image;

import android.graphics.Bitmap;

/**
 * A photo as it is being straightened and cropped, and whether it is picked.
 */
public class RectifyBitmap {

    public Bitmap bitmap;
    public boolean ifSelect = true;

    public RectifyBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
