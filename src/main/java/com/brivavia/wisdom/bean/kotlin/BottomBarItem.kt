/*
 * Describes one bottom bar entry by an id, integer label, icon and color values, and display
 * flags.
 */
package com.brivavia.wisdom.bean.kotlin

data class BottomBarItem(
    var id: String,
    var textLabelRes: Int,
    var iconRes: Int,
    var iconResSelect: Int,
    var alwaysShowLabel: Boolean = true,
    var selectColor: Int,
    var isFullSize: Boolean = false
)
