// Stand-in for the FilePicker library (droidninja, not served): collects the picker settings and starts FilePickerActivity for a result with
// the caller's request code. Written in Java with a static Companion field, so FilePickerBuilder.Companion.getInstance()
// works as with the Kotlin original.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FilePickerBuilder {
    public static final Companion Companion = new Companion();

    private int maxCount = -1;
    private final ArrayList<Uri> selectedFiles = new ArrayList<>();
    private int theme;
    private boolean docSupport = true;
    private boolean imagePicker;
    private int imageSizeLimitMb = -1;

    public static final class Companion {
        private Companion() {
        }

        public FilePickerBuilder getInstance() {
            return new FilePickerBuilder();
        }
    }

    /** Most files that may be selected in all, those already selected included. */
    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Files already selected; they are returned together with the new ones. */
    public FilePickerBuilder setSelectedFiles(ArrayList<Uri> selectedFiles) {
        this.selectedFiles.clear();
        if (selectedFiles != null) {
            this.selectedFiles.addAll(selectedFiles);
        }
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean status) {
        docSupport = status;
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean status) {
        imagePicker = status;
        return this;
    }

    /** Picked images larger than this many MB are left out. */
    public FilePickerBuilder setImageSizeLimit(int fileSizeMb) {
        imageSizeLimitMb = fileSizeMb;
        return this;
    }

    public void pickPhoto(Activity context) {
        context.startActivityForResult(intent(context, false), FilePickerConst.REQUEST_CODE_PHOTO);
    }

    public void pickPhoto(Fragment context) {
        context.startActivityForResult(intent(context.requireContext(), false), FilePickerConst.REQUEST_CODE_PHOTO);
    }

    public void pickFile(Activity context) {
        pickFile(context, FilePickerConst.REQUEST_CODE_DOC);
    }

    public void pickFile(Activity context, int requestCode) {
        context.startActivityForResult(intent(context, true), requestCode);
    }

    public void pickFile(Fragment context) {
        pickFile(context, FilePickerConst.REQUEST_CODE_DOC);
    }

    public void pickFile(Fragment context, int requestCode) {
        context.startActivityForResult(intent(context.requireContext(), true), requestCode);
    }

    private Intent intent(Context context, boolean docs) {
        String[] mimeTypes = !docs ? new String[]{"image/*"}
                : docSupport && !imagePicker ? new String[]{"*/*"}
                : docSupport ? new String[]{"*/*", "image/*"} : new String[]{"image/*"};
        return new Intent(context, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(FilePickerActivity.EXTRA_IMAGE_SIZE_LIMIT, imageSizeLimitMb)
                .putExtra(FilePickerActivity.EXTRA_THEME, theme)
                .putExtra(FilePickerActivity.EXTRA_RESULT_KEY, docs ? FilePickerConst.KEY_SELECTED_DOCS : FilePickerConst.KEY_SELECTED_MEDIA)
                .putParcelableArrayListExtra(FilePickerActivity.EXTRA_SELECTED, selectedFiles);
    }
}
