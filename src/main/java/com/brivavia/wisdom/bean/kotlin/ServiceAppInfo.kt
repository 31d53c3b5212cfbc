/*
 * Holds one app entry's names, type, icon and URLs, all as non-null strings.
 */
package com.brivavia.wisdom.bean.kotlin

data class ServiceAppInfo(
    val id: String,
    val fullName: String,
    val abbreviation: String,
    val appType: String,
    val appIcon: String,
    val appUrl: String,
    val mobileUrl: String,
    val redirectUri: String
)
