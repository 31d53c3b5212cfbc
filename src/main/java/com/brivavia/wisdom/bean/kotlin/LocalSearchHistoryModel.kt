package com.brivavia.wisdom.bean.kotlin

/**
 * 一个用户（按身份证号区分）的本地搜索历史
 */
data class LocalSearchHistoryModel(
    val idCard: String,
    var searchValueList: MutableList<LocalSearchHistoryValue>?,
)
