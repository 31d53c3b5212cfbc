package com.brivavia.wisdom.bean.kotlin

//基础返回实体类
data class JBaseResponse<T>(
    val success: Boolean,
    val message: String?,
    val code: Int,
    val result:T,
    val timestamp: Long
)
