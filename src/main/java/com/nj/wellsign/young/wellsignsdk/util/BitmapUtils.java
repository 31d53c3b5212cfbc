package com.nj.wellsign.young.wellsignsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads, writes and changes bitmaps of signatures, seals and photos.
 */
public class BitmapUtils {

    /** Pixels at least this light on every channel count as paper background. */
    private static final int BACKGROUND_LIGHTNESS = 220;

    private BitmapUtils() {
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes the image at most about maxWidth x maxHeight, halving its size until it fits. */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0
                && (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A saved signature, decoded so that its transparent parts stay transparent. */
    public static Bitmap decodeSignBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap to pathWithoutExtension + "." + extension, as PNG or else JPEG. */
    public static void saveBitmap(Bitmap bitmap, String pathWithoutExtension, String extension) {
        boolean png = "png".equalsIgnoreCase(extension);
        try (FileOutputStream out = new FileOutputStream(pathWithoutExtension + "." + extension)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The clockwise rotation recorded in the photo's EXIF data, in degrees. */
    public static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The colour as "#RRGGBB". */
    public static String toHexColor(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /** A full-colour copy of a captured signature, with the paper around the ink made transparent. */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        return removeBackground(bitmap);
    }

    /** A copy in which every light, paper-coloured pixel is transparent, so only the ink is left. */
    public static Bitmap removeBackground(Bitmap bitmap) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            if (Color.red(p) >= BACKGROUND_LIGHTNESS && Color.green(p) >= BACKGROUND_LIGHTNESS
                    && Color.blue(p) >= BACKGROUND_LIGHTNESS) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
