// Stand-in for uCrop's util.FileUtils (com.yalantis.ucrop.util; PictureSelector's bundled uCrop lacks
// it, not served): the file-system path behind a content or file Uri.
package com.yalantis.ucrop.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class FileUtils {
    private FileUtils() {
    }

    /** The path of the file the Uri points to, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    return null;
                case "com.android.providers.downloads.documents":
                    // Only a document id of the form raw:<path> yields a path here; uCrop looks
                    // numeric download ids up in the downloads provider, which gives null in this
                    // stub.
                    return docId.startsWith("raw:") ? docId.substring(4) : null;
                case "com.android.providers.media.documents":
                    Uri media;
                    if ("image".equals(split[0])) {
                        media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(split[0])) {
                        media = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        media = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        media = MediaStore.Files.getContentUri("external");
                    }
                    return dataColumn(context, media, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
                default:
                    return null;
            }
        }
        // uCrop returns the last path segment for Google Photos Uris, while this stub queries them
        // like any other content Uri.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return dataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
