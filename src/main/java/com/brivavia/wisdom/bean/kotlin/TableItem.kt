/*
 * Describes one table label: a required title plus an id, a color resource, a text size, an index
 * and a type, all of which have defaults.
 */
package com.brivavia.wisdom.bean.kotlin

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.brivavia.wisdom.R

data class TableItem(
    val id: String = "",
    val title: String,
    val titleColor: Int = R.color.dialog_default_action_color,
    val titleSize: TextUnit = 16.sp,
    val index: Int =0,
    val type: Int = 0
) {
    /** 只给名称和序号的标签 */
    constructor(name: String, index: Int) : this(title = name, index = index)
}
