/*
 * Holds one carousel slide: its image, link target, ordering and audit fields, all as text.
 */
package com.brivavia.wisdom.bean.kotlin

/**
 * Only imageUrl must be passed; every other field has a default.
 */
data class CarouselSlider(
    val id: String = "",
    val deleted: String = "",
    val createId: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val updateId: String = "",
    val updateBy: String = "",
    val updateTime: String = "",
    val title: String = "",
    val imageUrl: String,
    val jumpUrl: String = "",
    val sortOrder: String = "",
    val serviceTarget: String = "",
    val serviceTargetName: String = "",
)
