package com.brivavia.wisdom.bean.kotlin

/**
 * Both counts default to zero, so a no-argument instance reports nothing unread.
 */
data class OnlineTeachCount(
    val unreadTotal: Int = 0,
    val showTotal: Int = 0,
    var title: String = "",
)
