/*
 * Carries a nullable title, a required URL and a nullable header flag that defaults to true.
 */
package com.brivavia.wisdom.bean.kotlin

data class WebviewStartBrowserToolInfo(
        var title: String?,
        var url: String,
        var isHideOriginHeader: Boolean? = true
)
