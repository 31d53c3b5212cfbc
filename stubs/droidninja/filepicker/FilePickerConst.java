// Stand-in for the FilePicker library (droidninja, not served): request codes and result keys.
package droidninja.filepicker;

public final class FilePickerConst {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final int REQUEST_CODE_DOC = 234;
    /** Result extra: ArrayList<Uri> of the picked photos. */
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";
    /** Result extra: ArrayList<Uri> of the picked documents. */
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
    public static final String SELECTED_DOCS = KEY_SELECTED_DOCS;

    private FilePickerConst() {
    }
}
