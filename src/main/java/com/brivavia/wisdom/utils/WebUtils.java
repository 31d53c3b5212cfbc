/*
 * Helpers for a web view's file-chooser result and for bitmap handling: collecting picked file
 * URIs, downsampling and recompressing an image file, and writing a bitmap to disk. The methods
 * are static and independent, except that getCompressBitmap ends by calling compressImage.
 */
package com.brivavia.wisdom.utils;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebUtils {


    /**
     * Turns a file-chooser result Intent into the Uri array for the web page's callback. A single
     * data URI replaces any multi-select items; when neither is present, the callback is not
     * invoked.
     */
    public static void selectH5File(Intent intent, ValueCallback<Uri[]> mFilePathCallback) {
        if (mFilePathCallback == null) {
            return;
        }
        try {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            Uri[] results = null;
            if (clipData != null) {
                // 解析多选文件
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    results[i] = uri;
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
            if (results != null) {
                mFilePathCallback.onReceiveValue(results);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等比压缩图片到指定大小
     */
    public static Bitmap getCompressBitmap(String imgPath, float kw, float kh, int max) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // The first decode only reads the image dimensions into newOpts; the second decodes the
        // pixels using the sample size.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, newOpts);// 此时返回bm为空
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        // The sample size is the larger of the two ratios to the target box. A 4000 x 3000 image
        // with kw 800 and kh 600 gives wi 5 and hi 5, so inSampleSize is 5; ratios of 1 or less
        // keep full size.
        int wi = (int) (w / kw);
        int hi = (int) (h / kh);
        int be = wi >= hi ? wi : hi;
        if (be <= 1)
            newOpts.inSampleSize = 1;
        else
            newOpts.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(imgPath, newOpts);
        return compressImage(bitmap, max);
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 from 100 until the size in whole kilobytes is at
     * most maxSize or quality reaches 0, then decodes the final bytes. With maxSize 200 and
     * outputs of 500, 300 and 180 KB, it stops at quality 80.
     */
    public static Bitmap compressImage(Bitmap image, int maxSize) {

        if (image == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int options = 100;

        image.compress(Bitmap.CompressFormat.JPEG, options, stream);
        while (stream.toByteArray().length / 1024 > maxSize && options > 0) {
            stream.reset();
            options = options - 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, stream);
        }
        ByteArrayInputStream leIn = new ByteArrayInputStream(stream.toByteArray());
        return BitmapFactory.decodeStream(leIn, null, null);
    }

    /**
     * 保存Bitmap对象到文件
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        // Returns what compress() reported, or false when opening or writing the file throws
        // IOException.
        boolean result = false;
        BufferedOutputStream bos = null;
        try {
            // 指定文件
            File file = new File(path);
            // Any existing file is removed first, and missing parent directories are created
            // before the stream is opened.
            file.delete();
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // The format follows the extension, ignoring case: .png gives PNG and anything else
            // gives JPEG, both at quality 100.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // 存成图片
            if (path.toLowerCase().endsWith(".png")) {
                // 保存成png图片
                result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            } else {
                // 保存成jpg图片
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            bos.flush();
            bos.close();
        } catch (IOException e) {
            result = false;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }
}
