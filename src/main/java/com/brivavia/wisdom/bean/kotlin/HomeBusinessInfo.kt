package com.brivavia.wisdom.bean.kotlin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * 首页、工作台的服务项。img 为本地图标（mipmap 资源），mobileIcon 为服务端图标；
 * unread 是界面状态，不参与 Json 解析。
 */
data class HomeBusinessInfo(
    var id: String = "",
    var name: String? = "",
    var img: Int = 0,
    var mobileIcon: String? = "",
    val preconditions: String? = "",
    val serviceIntroduction: String? = "",
    var localBusinessType: String? = "",
    @Transient val unread: MutableState<String> = mutableStateOf("0"),
)
