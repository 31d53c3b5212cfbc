/*
 * Opens the system document picker, limited to the PDF and office MIME types in
 * SUPPORTED_MIME_TYPES, and passes the chosen URIs to one stored callback. A caller sets callbacks
 * with an initDocumentPicker overload, then calls pickDocument. Each pick registers a fresh
 * one-shot launcher on the activity's result registry. That launcher unregisters itself and hands
 * the result to handleResult, which gathers the URIs, takes persistable grants for each, and calls
 * onResult or onCancel.
 */
package com.brivavia.wisdom.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 文档选择器-Fragment
 */
open class DocumentFragmentPickerHelper {

    companion object {
        // 支持的文档类型
        @JvmField
        val SUPPORTED_MIME_TYPES =
            arrayOf(
                "application/pdf",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            )

        /**
         * Shared by every instance through the companion object. The listener overloads read it
         * when a result arrives, not when the picker opens.
         */
        var REQUEST_CODE_PICK_DOCUMENT = 1001
    }

    /**
     * Starts as a no-op, so a pick made before any initDocumentPicker call drops its URIs. Each
     * overload replaces the previous callback.
     */
    private var onResult: (ArrayList<Uri>) -> Unit = {}

    /**
     * Only the OnDocumentPickerListener overload sets this. The other overloads leave the earlier
     * value in place.
     */
    private var onCancel: () -> Unit = {}

    private val activity: FragmentActivity

    /**
     * Registers with the activity's registry, bound to no lifecycle, when the picker opens, so the
     * helper may be built at any time.
     */
    constructor(fragment: Fragment) {
        // requireActivity throws if the fragment is not attached, so this constructor must run
        // after attachment.
        activity = fragment.requireActivity()
    }

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * 注册文档选择器，结果到达时注销
     */
    private fun registerLauncher(): ActivityResultLauncher<Intent> {
        // lateinit lets the callback below refer to the launcher it is registered with.
        lateinit var launcher: ActivityResultLauncher<Intent>
        // Adding hashCode to the key gives separate helper instances separate registry entries.
        launcher = activity.activityResultRegistry.register(
            "DocumentFragmentPickerHelper" + hashCode(), ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher.unregister()
            handleResult(result.resultCode, result.data)
        }
        return launcher
    }

    /**
     * 添加文档选择结果回调监听器
     */
    fun initDocumentPicker(onResult: (ArrayList<Uri>) -> Unit) {
        this.onResult = onResult
    }

    /**
     * 添加文档选择结果回调监听器
     */
    fun initDocumentPicker(listener: OnDocumentSelectedListener) {
        onResult = { result ->
            listener.onSelected(REQUEST_CODE_PICK_DOCUMENT, result)
        }
    }

    /**
     * 添加文档选择结果回调监听器
     */
    fun initDocumentPicker(listener: OnDocumentPickerListener) {
        onResult = { result ->
            listener.onSelected(REQUEST_CODE_PICK_DOCUMENT, result)
        }
        onCancel = {
            listener.onCancel()
        }
    }

    /**
     * 处理选择结果
     */
    private fun handleResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Holds the single URI, if any, followed by every clip-data item, in that order.
                val selectedFiles = ArrayList<Uri>()

                // 单选文件
                data?.data?.let { uri ->
                    selectedFiles.add(uri)
                    takePersistablePermission(uri) // 获取持久权限
                }

                // 多选文件
                data?.clipData?.let { clipData ->
                    for (i in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(i).uri
                        selectedFiles.add(uri)
                        takePersistablePermission(uri) // 获取持久权限
                    }
                }

                // A RESULT_OK with no URIs calls neither onResult nor onCancel.
                if (selectedFiles.isNotEmpty()) {
                    onResult(selectedFiles)
                }
            }

            // Any result code other than OK or CANCELED is ignored.
            Activity.RESULT_CANCELED -> {
                // 用户取消选择
                onCancel()
            }
        }
    }

    /**
     * 打开文档选择器
     */
    fun pickDocument() {
        val intent =
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // The wildcard type lets EXTRA_MIME_TYPES narrow the choice to several types at
                // once.
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, SUPPORTED_MIME_TYPES)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        // Registers a new launcher and launches it at once, so an activity result is tied to this
        // call.
        registerLauncher().launch(intent)
    }

    /**
     * 打开文档选择器
     */
    fun pickDocument(requestCode: Int) {
        // Overwrites the shared companion value before launching, so later results from any
        // instance report this code.
        REQUEST_CODE_PICK_DOCUMENT = requestCode
        pickDocument()
    }

    /**
     * 获取持久权限
     */
    @SuppressLint("WrongConstant")
    fun takePersistablePermission(uri: Uri) {
        // Asks for lasting read and write access first. If that throws SecurityException, it
        // retries with read access alone.
        try {
            activity.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        } catch (e: SecurityException) {
            activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /**
     * Document Picker 文档选择器监听器-带回调码
     */
    interface OnDocumentPickerListener {
        /**
         * Called only for RESULT_CANCELED.
         */
        fun onCancel()
        fun onSelected(requestCode: Int, selectedUris: ArrayList<Uri>)
    }

    /**
     * Document Picker 文档选择器监听器-带回调码
     */
    interface OnDocumentSelectedListener {
        /**
         * Receives the shared request code current at result time, with at least one URI.
         */
        fun onSelected(requestCode: Int, selectedUris: ArrayList<Uri>)
    }
}
