/*
 * Holds one daily attendance report record as an immutable value; every property is nullable and
 * defaults to null, so an instance can be built by naming any subset of fields.
 */
package com.brivavia.wisdom.bean.kotlin

/**
 * As a data class, its equality, hashCode, toString and copy are derived from every constructor
 * property; fields typed Any? accept values of any type, so callers must check or cast them before
 * use.
 */
data class AttendanceDailyReport(
    val id: String? = null,
    val deleted: Any? = null,
    val createId: Any? = null,
    val createBy: String? = null,
    val createTime: Any? = null,
    val updateId: Any? = null,
    val updateBy: Any? = null,
    val updateTime: Any? = null,
    val title: String? = null,
    val content: String? = null,
    val category: Int? = null,
    val businessId: String? = null,
    val businessType: String? = null,
    val serviceName: String? = null,
    val secondaryDepartId: Any? = null,
    val secondaryDepartName: Any? = null,
    val page: Int? = null,
    val pageSize: Int? = null,
    val viewed: Int? = null,
    val sendStatus: Int? = null,
    val sendFailure: Any? = null,
    val sendTime: String? = null,
    val sendTimeStart: Any? = null,
    val sendTimeEnd: Any? = null,
    val businessTypeLike: Any? = null,
    val collectFlag: Int? = null,
    val collectFlagName: String? = null,
    val keyword: Any? = null,
    val ignoreExclude: Any? = null,
    val userId: Any? = null
)
