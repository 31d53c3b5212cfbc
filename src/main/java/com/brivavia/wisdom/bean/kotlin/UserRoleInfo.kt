/*
 * Holds one user's account, profile and role data. Every field has a default, so the class can be
 * built with no arguments, and most text fields may be null.
 */
package com.brivavia.wisdom.bean.kotlin

import com.brivavia.wisdom.bean.model.UserRoleInfoModel.LxfsData
import com.google.gson.annotations.SerializedName

data class UserRoleInfo(
    val id: String? = null,
    val xh: String? = null,
    val username: String? = null,
    val realname: String? = null,
    val idcard: String? = null,
    val depart: Long = 0L,
    val password: String? = null,
    val xueji_id: String? = null, // 学籍
    val academic_id: String? = null, // 学院
    val ipass_num: String? = null,
    val lend_num: String? = null,
    val role: String? = null,
    val xtbg_id: Int = 0,
    val utype: Int = 0,
    val dqszj: String? = null,
    val xz: String? = null, // 学制
    @SerializedName("depart_name")
    val departName: String? = null, // 专业或处室
    @SerializedName("lxfs_data")
    val lxfsData: LxfsData? = null,
    val is_cheat: String? = null,
    val used_xm: String? = null
)
