package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.UUID;

/**
 * File names made from ids, and the turning of pictures.
 */
public class UuidFileNames {

    private UuidFileNames() {
    }

    /** The picture file of the id: "<id>.png". */
    public static String toFileName(UUID uuid) {
        return uuid.toString() + ".png";
    }

    /** The picture file of the id: "<id>.jpg". */
    public static String fileName(UUID uuid) {
        return uuid.toString() + ".jpg";
    }

    /** The bitmap turned clockwise by the angle in degrees. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
