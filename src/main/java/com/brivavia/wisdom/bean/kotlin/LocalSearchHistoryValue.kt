package com.brivavia.wisdom.bean.kotlin

/**
 * 一条搜索历史：type 为搜索的种类（如 "function"），value 为搜索词
 */
data class LocalSearchHistoryValue(
    val type: String,
    val value: String,
)
