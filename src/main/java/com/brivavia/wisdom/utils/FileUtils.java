/*
 * Adds to the inherited file helpers a copy of a content Uri into the cache directory. The two
 * path and string helpers simply call Utils.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：JFileUtils 的方法之外，加上把 Uri 内容复制到缓存目录
 */
public class FileUtils extends JFileUtils {

    /**
     * 把 uri 的内容复制到缓存目录下名为 fileName 的文件并返回该文件；复制失败时返回的文件不存在
     */
    public static File uriToCacheFile(Context context, Uri uri, String fileName) {
        // An existing cache file with this name is overwritten.
        File file = new File(context.getCacheDir(), fileName);
        // Resources open in order, so the output file already exists when a null input stream is
        // detected. The thrown IOException closes both streams and reaches the delete below.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Callers can tell a failed copy by checking exists() on the returned file.
            file.delete();
        }
        return file;
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        return Utils.getRealPathFromUri(context, uri);
    }

    public static String[] convertStrToArray(String str) {
        return Utils.convertStrToArray(str);
    }
}
