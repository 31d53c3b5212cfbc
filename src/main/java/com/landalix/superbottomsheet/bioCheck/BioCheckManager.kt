/*
 * Checks whether the device can use weak-class biometric authentication and, if it cannot, tells
 * the user why. checkSupport returns true only on success. Otherwise it shows a toast for each
 * listed error, or a dialog when nothing is enrolled, and returns false.
 */
package com.landalix.superbottomsheet.bioCheck

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.biometric.BiometricManager

class BioCheckManager {

    companion object {
        fun checkSupport(content: Context): Boolean {
            val biometricManager = BiometricManager.from(content)
            // BIOMETRIC_WEAK also admits class 2 sensors, so a device that has only weak face
            // unlock still counts as supported.
            when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                BiometricManager.BIOMETRIC_SUCCESS ->
                    return true
                // Any status not listed in this when gives the user no feedback, but it still
                // returns false.
                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
                BiometricManager.BIOMETRIC_STATUS_UNKNOWN ->
                    Toast.makeText(content, "不支持人脸识别", Toast.LENGTH_LONG).show()
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                    Toast.makeText(content, "生物识别功能当前不可用", Toast.LENGTH_LONG).show()
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                    Toast.makeText(content, "该设备上没有搭载可用的生物特征功能", Toast.LENGTH_LONG).show()
                BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED ->
                    Toast.makeText(content, "硬件传感器存在漏洞，请更换设备尝试", Toast.LENGTH_LONG).show()
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    // The dialog's positive button calls toSettings. Negative or cancel just
                    // closes it.
                    AlertDialog.Builder(content)
                        .setCancelable(true)
                        .setTitle("无指纹或人脸信息")
                        .setMessage("请设置指纹或人脸信息")
                        .setNegativeButton("取消") { _, _ -> }
                        .setPositiveButton("去设置") { _, _ -> toSettings(content) }
                        .show()
                }
            }
            return false
        }

        /**
         * No NEW_TASK flag is set, so content should be an Activity when this starts the general
         * settings screen.
         */
        private fun toSettings(content: Context) {
            val intent = Intent(Settings.ACTION_SETTINGS)
            content.startActivity(intent)
        }
    }
}
