/*
 * Describes one side-list entry with display styling, record audit fields and icon sources, all
 * defaulted so that partial construction works.
 */
package com.brivavia.wisdom.bean.kotlin

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.brivavia.wisdom.R

/**
 * The secondary constructor sets only id and name, so titleColor and titleSize keep their
 * color-resource and 14 sp defaults; name stays mutable.
 */
data class ServiceSideItem(
    val titleColor: Int? = R.color.dialog_default_action_color,
    val titleSize: TextUnit? = 14.sp,
    val id: String? = "",
    val createBy: String = "",
    val createTime: String = "",
    val updateBy: String = "",
    val updateTime: String = "",
    val sysOrgCode: String = "",
    var name: String? = "",
    val showOrder: String = "",
    val icon: String = "",
    val iconList: String = "",
    val iconUrl: String = "",
) {
    /** 按责任单位或标签分组的侧栏项：dutyUnit 作为 id，dutyUnitName 作为 name */
    constructor(dutyUnitName: String, dutyUnit: String?) : this(id = dutyUnit, name = dutyUnitName)
}
