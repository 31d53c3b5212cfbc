package com.brivavia.wisdom.bean.kotlin

data class WorkCenterSubItem(
        val todoSubTypeId: String = "",//业务Id
        val todoSubTypeName: String = "",//Title
        val total: String = "",// 数量
        val serviceInfoId: String = "",// 服务项Id
        val businessType: String = "",// 业务类别
        val mobileIcon: String = "",// 移动端图标
        val mobileRedirectUri: String = "",// 移动端跳转Url
        val processKey: String = "",// 流程Key
        val localSendTime: String = "",//本地数据时间
        val latestPushTime: String? = "",//最新推送时间
        var localIcon: Int = -1//本地icon资源
)
