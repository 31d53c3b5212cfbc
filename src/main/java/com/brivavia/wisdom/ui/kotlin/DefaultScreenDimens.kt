/*
 * Fixed dp sizes, shared by screens as named width and height constants.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.ui.unit.dp

object DefaultScreenDimens {
    val widthSize16 = 16.dp
    val heightSize95 = 95.dp
    val heightSize4 = 4.dp
    val widthSize8 = 8.dp
}
