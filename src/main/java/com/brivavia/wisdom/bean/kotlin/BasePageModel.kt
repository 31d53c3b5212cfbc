/*
 * Holds one page of a paged list: its records, which may be null, plus paging counters and flags.
 */
package com.brivavia.wisdom.bean.kotlin

data class BasePageModel<T>(
    val records: List<T>?=null,
    val total: Int,
    val size: Int,
    val current: Int,
    val orders: List<*>?=null,
    val optimizeCountSql: Boolean,
    val hitCount: Boolean,
    val countId: Any?=null,
    val maxLimit: Any?=null,
    val searchCount: Boolean,
    val pages: Int
)
