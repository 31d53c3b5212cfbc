package com.brivavia.wisdom.ui.kotlin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.PermissionUtils
import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity
import com.brivavia.wisdom.utils.DialogPermissionUtil
import com.brivavia.wisdom.utils.StartActUtils
import com.brivavia.wisdom.utils.ToolUtils

// This excerpt holds the click handling and lifecycle wiring for the teacher home screen,
// plus small helpers that read and write a float state. The rest of the home
// screen is declared in other parts of this file.

fun handleTeacherItemClick(
    ctx: Context,
    vm: MainViewModel,
    launcher: ActivityResultLauncher<String>,
    functionId: String
) {
    if (!ToolUtils.isFastClickAction(15771)) return

    // Unknown ids do nothing.
    when (functionId) {

        "TEACHER_WISDOM_AI_WORKBENCH" -> {
            // The view model token goes into the query string; the cast below requires ctx to be
            // an Activity, which is finished after launching.
            ctx.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://llm.workbench.example/llm-app/workbench?token=${vm.token}"),
                    ctx,
                    BrowserActivity::class.java
                )
                    .putExtra("isHideActivityTitle", true)
                    .putExtra("isDoubleCheckBack", true)
                    .putExtra("title", "")
            )
            (ctx as Activity).finish()
        }

        "online-teach" -> {
            StartActUtils.startActivityUtil(ctx, "6420")
        }

        "TEACHER_SCAN_FUNCTION" -> {
            launcher.launch(Manifest.permission.CAMERA)
            // This reads the permission state at tap time, so the dialog shows whenever camera
            // access was not already granted.
            if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                DialogPermissionUtil.showDialog(
                    ctx,
                    ctx.getString(R.string.set_photo_camera_read_permissions_label),
                    ctx.getString(R.string.set_photo_camera_read_permissions_description)
                )
            }
        }
    }
}


@Composable
fun ObserveTeacherHomeLifecycle(
    lifecycleOwner: LifecycleOwner,
    vm: MainViewModel,
    context: Context
) {
    // Keyed on lifecycleOwner, so a new owner disposes the old effect and removes its observer
    // first; refreshes never fire twice.
    DisposableEffect(lifecycleOwner) {

        val observer = LifecycleEventObserver { _, event ->
            when (event) {

                // Only resume triggers the refresh, so returning to this screen reloads lists,
                // badges and schedule.
                Lifecycle.Event.ON_RESUME -> {
                    vm.requestFunctionList()
                    vm.requestFavoriteFunctionList()
                    vm.requestRecommendFunctionList()
                    vm.requestTotoUnreadTotal(context)
                    vm.getMessageList()
                    vm.requestUnreadCount()
                    vm.getDailyScheduleList()
                }

                else -> Unit
            }
        }

        // If the owner is already resumed, the observer receives ON_RESUME right away, so first
        // composition also loads data.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle
                .removeObserver(observer)
        }
    }
}

private fun readFloatState(state: MutableState<Float>): Float = state.value

private fun writeFloatState(state: MutableState<Float>, value: Float) {
    state.value = value
}
