package com.brivavia.wisdom.bean.kotlin

// 消息详情
data class ImMessage(
    val id: String,
    val bizType: String,
    val message_center: String,
    val data: String,
    val messageId: String,
    val timestamp: String,
    val version: String
)
