/*
 * Defines one light Material 3 color scheme and two composable wrappers that apply it. MainTheme
 * and WebViewTheme are identical, so editing MainColorScheme changes both.
 */
package com.brivavia.wisdom.view.kotlin.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// 应用主色，与界面中的dialog_main_color一致
private val MainColorScheme = lightColorScheme(
    primary = Color(0xFF1677FF),
    onPrimary = Color.White,
    background = Color.White,
    surface = Color.White,
)

/**
 * 主页面（底部导航各页）的主题
 */
@Composable
fun MainTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = MainColorScheme, content = content)
}

/**
 * 网页容器页面的主题
 */
@Composable
fun WebViewTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = MainColorScheme, content = content)
}
