/*
 * Wraps a payload of any type with a message and code; every field may be null.
 */
package com.brivavia.wisdom.bean.kotlin

data class BaseResponse<T>(
    val message: String?,
    val code: String?,
    val data: T?
)
