package com.brivavia.wisdom.bean.kotlin

// 路由信息
data class ImRoute(
    val tcpAddr: String,
    val wsAddr: String,
    val wssAddr: String
)
