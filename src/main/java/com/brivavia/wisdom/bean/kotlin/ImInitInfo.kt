package com.brivavia.wisdom.bean.kotlin

/**
 * IM 初始化信息 Bean
 */
data class ImInitInfo(
    /**
     * IM 路由
     */
    val imRoute: ImRoute,
    /**
     * 用户 IM 订阅列表
     */
    val userImSubscribes: List<UserImSubscribes>,
)
