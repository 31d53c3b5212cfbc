/*
 * Measures and empties cache folders. getFolderSize adds up file lengths recursively.
 * getFormatSize turns a byte count into a string with two decimals in the largest unit that
 * reaches 1. deleteFolderFile removes a tree from the leaves upward. The methods share no state.
 */
package com.brivavia.wisdom.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存目录的大小与清理
 */
public class DataCleanManager {

    /**
     * 目录（或文件）的总字节数；不存在时为 0
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when a directory cannot be read, so such a folder counts as 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转可读大小，如 "0K"、"12.35KB"、"1.20MB"
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024. For example, 1,294,336 bytes is 1264 KB, which is 1.234375
        // MB, so the result is "1.23MB". Anything under 1024 bytes returns "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    /**
     * 删除目录下的所有文件和子目录；deleteThisPath 为 true 时连同该目录本身删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are always deleted along with their own path, so every subdirectory
                    // is emptied before it deletes itself. A directory must be empty before
                    // File.delete can remove it.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            // For a plain file path, nothing happens unless deleteThisPath is true.
            file.delete();
        }
    }

    private static String scale(double value) {
        // Rounds half up to two places, so 1.234375 becomes 1.23. toPlainString keeps the result
        // out of exponent notation.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
