// Stand-in for the FilePicker library (droidninja, not served): opens the system document picker (ACTION_OPEN_DOCUMENT) and returns the
// already selected files plus the picked ones, up to the max count, as an ArrayList<Uri> extra under the caller's
// result key. Needs an <activity android:name="droidninja.filepicker.FilePickerActivity"/> in the manifest.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.util.ArrayList;

public class FilePickerActivity extends Activity {
    static final String EXTRA_MIME_TYPES = "droidninja.filepicker.MIME_TYPES";
    static final String EXTRA_MAX_COUNT = "droidninja.filepicker.MAX_COUNT";
    static final String EXTRA_IMAGE_SIZE_LIMIT = "droidninja.filepicker.IMAGE_SIZE_LIMIT";
    static final String EXTRA_THEME = "droidninja.filepicker.THEME";
    static final String EXTRA_RESULT_KEY = "droidninja.filepicker.RESULT_KEY";
    static final String EXTRA_SELECTED = "droidninja.filepicker.SELECTED";
    private static final int REQUEST_OPEN_DOCUMENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String[] mimeTypes = getIntent().getStringArrayExtra(EXTRA_MIME_TYPES);
        // Picking is handed to the system document picker, where FilePicker shows its own photo
        // and document browser, so the max count and image size limit are not enforced while
        // picking and are applied only afterwards, in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, -1) != 1);
        startActivityForResult(intent, REQUEST_OPEN_DOCUMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_OPEN_DOCUMENT) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                picked.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        ArrayList<Uri> result = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
        if (result == null) {
            result = new ArrayList<>();
        }
        int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, -1);
        int limitMb = getIntent().getIntExtra(EXTRA_IMAGE_SIZE_LIMIT, -1);
        for (Uri uri : picked) {
            if (maxCount > 0 && result.size() >= maxCount) {
                break;
            }
            if (result.contains(uri) || (limitMb > 0 && isImage(uri) && size(uri) > limitMb * 1024L * 1024L)) {
                continue;
            }
            result.add(uri);
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(getIntent().getStringExtra(EXTRA_RESULT_KEY), result));
        finish();
    }

    private boolean isImage(Uri uri) {
        String type = getContentResolver().getType(uri);
        return type != null && type.startsWith("image/");
    }

    private long size(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
            // size unknown
        }
        return 0;
    }
}
