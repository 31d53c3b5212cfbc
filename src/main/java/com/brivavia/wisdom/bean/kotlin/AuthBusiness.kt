package com.brivavia.wisdom.bean.kotlin

/**
 * 服务、事项大厅实体Bean
 */
data class AuthBusiness(
    val businessType: String = "", //服务或事项类型
    val businessId: String = "", //服务或事项设置id
    val fullName: String? = "",
    val abbreviation: String = "", //简称
    val icon: String = "", //ICON(pc端)
    val mobileIcon: String = "", //ICON(移动端)
    val bindProcessId: String = "", //发起流程bId
    val recommendFlag: String = "", //是否推荐
    val favoriteFlag: String = "", //是否收藏
    val favoriteId: String = "", //收藏id
    val dutyUnit: String = "", //责任部门
    val dutyUnitName: String = "",
    val labelIds: String = "", //标签字典值
    val labelIdsName: String = "",
    val serviceClassification: String = "", //服务分类
    val serviceClassificationName: String = "",
    val onlineFlag: String = "", //是否发布
    val useAppFlag: String = "", //是否移动端可用
    val useServiceFlag: String = "", //是否政务服务可用
    val showOrder: String = "", //排序优先级
    val serviceCategory: String = "", //服务类别
    val formContent: String = "",
    val formHeadSearch: String = "", //搜索关键词
    val preconditions: String = "",
    val serviceIntroduction: String = "", //服务介绍
    var unread: String? = "", //未读统计
    val localIcon: Int? = 0
)
