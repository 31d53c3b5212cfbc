/*
 * Builds ScreenDimensions from the current configuration's screen width and height in dp, and
 * exposes it both as a function and as a property.
 */
package com.brivavia.wisdom.ui.kotlin.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.brivavia.wisdom.ui.kotlin.base.ScreenDimensions

/**
 * 按当前屏幕宽高（dp）换算的尺寸规范；设计稿为375x812，屏幕越大尺寸按比例越大
 */
@Composable
fun getDefaultScreenDimens(): ScreenDimensions {
    val configuration = LocalConfiguration.current
    // Keyed on width and height, so a new object is made only when they change, for example on
    // rotation.
    return remember(configuration.screenWidthDp, configuration.screenHeightDp) {
        ScreenDimensions(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
    }
}

/**
 * 同getDefaultScreenDimens()，以属性方式读取
 */
val defaultScreenDimens: ScreenDimensions
    /**
     * Without the JvmName, the getter would compile to getDefaultScreenDimens() and clash with the
     * function of the same signature.
     */
    @Composable @JvmName("defaultScreenDimensProperty") get() = getDefaultScreenDimens()
