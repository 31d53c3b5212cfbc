package com.brivavia.wisdom.bean.kotlin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.brivavia.wisdom.R

/**
 * Only unread and subtitle are Compose state; changing the plain vars does not trigger
 * recomposition.
 */
data class OnlineMessageInfo(
    var id: String,
    var iconLocal: Int,
    var titleLabel: String,
    val unread: MutableState<String> = mutableStateOf(""),
    val subtitle: MutableState<String> = mutableStateOf("暂无消息"),
    var preSubtitle: String = "",
    var textLabelColor: Int = R.color.black,
)
