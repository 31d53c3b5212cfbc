package com.brivavia.wisdom.bean.kotlin

data class WorkCenterType(
        val todoTypeId: String = "", // 业务数据Id
        val todoTypeName: String, // 业务数据Title
        val total: String = "", // 总数量
        val businessType: String = "", // 待办类别
        val mobileIcon: String = "", // 移动端图标URL
        val mobileRedirectUri: String = "", // 移动端跳转URL
        val processKey: String = "" // 流程Key
)
