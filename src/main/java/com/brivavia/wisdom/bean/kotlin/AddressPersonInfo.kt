/*
 * Plain data record of one person's details, all strings; only mobile and tel may be null, so
 * callers must check those two.
 */
package com.brivavia.wisdom.bean.kotlin

data class AddressPersonInfo(
    val id: String,
    val depart: String,
    val realname: String,
    val mobile: String?,
    val tel: String?,
    val qq: String,
    val weixin:String,
    val show: String,

    val idcard: String,
    val role: String,
    val sort: String
)
