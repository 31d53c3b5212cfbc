/*
 * Click handler that opens the head portrait through JFileUtils.showFile, titled 个人信息. It acts
 * only when ToolUtils.isFastClick() returns true and the stored value is a non-empty URL.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context

import androidx.compose.runtime.MutableState

import com.brivavia.wisdom.utils.EmptyUtil
import com.brivavia.wisdom.utils.JFileUtils
import com.brivavia.wisdom.utils.RegexUtils
import com.brivavia.wisdom.utils.ToolUtils

class OpenPortraitClick(
    private val headPortrait: MutableState<String>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if (ToolUtils.isFastClick()) {
            // Exceptions from the checks or the viewer are printed here and not rethrown.
            try {
                // The empty check comes first, so isURL only sees non-empty values.
                if (!EmptyUtil.isNullOrEmpty(headPortrait.value) && RegexUtils.isURL(headPortrait.value)) {
                    JFileUtils.showFile(context, headPortrait.value, "个人信息")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
