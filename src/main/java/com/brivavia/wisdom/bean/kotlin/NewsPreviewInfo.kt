/*
 * Immutable holder for one news preview's text fields.
 */
package com.brivavia.wisdom.bean.kotlin

/**
 * Only atcPicUrl may be null; every other field is required.
 */
data class NewsPreviewInfo(
    val id: String,
    val titleFirst: String,
    val atcPicUrl: String?,
    val linkUrl: String,
    val addtime: String,
    val addTimeDate: String
)
