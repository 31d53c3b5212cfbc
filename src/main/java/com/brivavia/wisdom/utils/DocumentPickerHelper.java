/*
 * Picks documents from a FragmentActivity through the inherited helper. Callback turns each
 * onSelected call into onDocumentPickerClickResult, with the same request code and list.
 */
package com.brivavia.wisdom.utils;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * 文档选择器-Activity：即 DocumentFragmentPickerHelper，结果回调可用 Callback
 */
public class DocumentPickerHelper extends DocumentFragmentPickerHelper {

    public DocumentPickerHelper(FragmentActivity activity) {
        super(activity);
    }

    /**
     * 选择结果回调，requestCode 为 pickDocument(int) 传入的值
     */
    public interface Callback extends OnDocumentSelectedListener {
        void onDocumentPickerClickResult(int requestCode, ArrayList<Uri> paths);

        /**
         * The default implementation means implementers only write onDocumentPickerClickResult.
         */
        @Override
        default void onSelected(int requestCode, ArrayList<Uri> selectedUris) {
            onDocumentPickerClickResult(requestCode, selectedUris);
        }
    }
}
