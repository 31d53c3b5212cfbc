/*
 * Holds one mutable news list entry.
 */
package com.brivavia.wisdom.bean.kotlin

import com.brivavia.wisdom.R

/**
 * Only the first four fields are required; unread defaults to the text "0", and textLabelColor
 * holds a color resource id, not a color value.
 */
data class NewsInfo(
    var id: String,
    var imgUrl: String,
    var titleLabel: String,

    var time: String,
    var subtitle: String = "",
    var preSubtitle: String = "",

    var unread: String = "0",

    var textLabelColor: Int = R.color.black
)
