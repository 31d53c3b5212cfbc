package com.brivavia.wisdom.bean.kotlin

/**
 * 服务消息。viewed 为 "0" 表示未读；localSendTime 非空的项在聊天列表中显示为时间分隔行。
 */
data class ServiceMessageInfo(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val sendTime: String? = null,
    val viewed: String? = null,
    val localSendTime: String? = null,
)
