/*
 * Holds four mutable, non-null strings, none of which has a default value.
 */
package com.brivavia.wisdom.bean.kotlin

data class WebviewStartBusinessToolInfo(
        var title: String,
        var appId: String,
        var businessId: String,
        var matterId: String
)
