/*
 * Holds one news detail record as read-only text; nothing is parsed or checked here, so code
 * reading it must convert values itself.
 */
package com.brivavia.wisdom.bean.kotlin

/**
 * No field has a default, so every value must be given when constructing.
 */
data class NewsDetailInfo(
    val addtime: String,
    val addTimeDate: String,
    val adduser: String,
    val atcCnt: String,
    val atcPic: String,
    val banjie: String,
    val banjietime: String,
    val bianhao: String,
    val id: String,
    val indexfocus: String,
    val indextop: String,
    val indextopctn: String,
    val isTui: String,
    val linkUrl: String,
    val mid: String,
    val mlist: String,
    val month: String,
    val sort: String,
    val summary: String,
    val titleFirst: String,
    val titleSecond: String,
    val type: String,
    val writeuser: String,
    val year: String
)
