package com.landalix.superbottomsheet.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a Uri from a picker into a path on this device.
 */
public class FilePathHelper {

  private FilePathHelper() {
  }

  /**
   * A file Uri gives its own path. A content Uri gives the media store's path when the provider
   * has one; otherwise its content is copied into the cache folder under its display name and that
   * copy's path is returned. Null when the content cannot be read.
   */
  public static String getRealPath(Context context, Uri uri) {
    if (uri == null) {
      return null;
    }
    if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
      return uri.getPath();
    }
    ContentResolver resolver = context.getContentResolver();
    String name = null;
    try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        if (dataIndex >= 0) {
          String data = cursor.getString(dataIndex);
          if (data != null && new File(data).canRead()) {
            return data;
          }
        }
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        if (nameIndex >= 0) {
          name = cursor.getString(nameIndex);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (name == null) {
      name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
    }
    File dir = new File(context.getCacheDir(), "uri_files");
    dir.mkdirs();
    File copy = new File(dir, new File(name).getName());
    try (InputStream in = resolver.openInputStream(uri);
        OutputStream out = new FileOutputStream(copy)) {
      if (in == null) {
        return null;
      }
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) > 0) {
        out.write(buffer, 0, read);
      }
      return copy.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
