/*
 * Starts the camera permission request through the caller's lambda. If the camera permission is
 * not held when that lambda returns, it also shows an explanation dialog built from two string
 * resources.
 */
package com.brivavia.wisdom.ui.kotlin

import android.Manifest
import android.content.Context
import com.blankj.utilcode.util.PermissionUtils
import com.brivavia.wisdom.R
import com.brivavia.wisdom.utils.DialogPermissionUtil

/**
 * 申请相机权限：先发起申请（request），尚未授权时同时显示用途说明弹窗，申请结果返回后由调用方关闭
 */
fun requestCameraPermission(context: Context, request: () -> Unit) {
    request()
    if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
        DialogPermissionUtil.showDialog(
            context,
            context.getString(R.string.set_photo_camera_read_permissions_label),
            context.getString(R.string.set_photo_camera_read_permissions_description)
        )
    }
}
