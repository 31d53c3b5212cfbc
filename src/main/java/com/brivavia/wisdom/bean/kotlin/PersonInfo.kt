package com.brivavia.wisdom.bean.kotlin

import com.brivavia.wisdom.bean.info.SSOLoginInfo.NameInfo

/**
 * depts, dept, clazz and major may be null and need checks; apps and groups are declared non-null.
 */
data class PersonInfo(
    val id: String,
    val username: String,
    val realName: String,
    val type: String,
    val avatar: String,
    val headPortrait: String,
    val gender: String,
    val phone: String,
    val email: String,
    val status: String,
    val depts: List<NameInfo>?,
    val dept: NameInfo?,
    val clazz: NameInfo?,
    val major: NameInfo?,
    val idType: String,
    val idTypeName: String,
    val idNumber: String,
    val remark: String,
    val userOrder: String,
    val userNo: String,
    val apps: List<NameInfo>,
    val groups: List<NameInfo>,
    /** 是否开启活体认证（"1" 开启） */
    val yhtRealLiving: String? = null,
) {
    /** 用户 id，即 id */
    val userId: String get() = id
}
