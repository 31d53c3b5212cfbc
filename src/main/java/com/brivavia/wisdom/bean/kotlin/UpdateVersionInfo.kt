/*
 * Holds one app version record. Every field is nullable, and the version code is the only numeric
 * one.
 */
package com.brivavia.wisdom.bean.kotlin

data class UpdateVersionInfo(
    val id: String?,
    val versionNumber: String?,
    val versionCode: Int?,
    val updateDate: String?,
    val installPackage: String?,
    val updateDescription: String?,
    val updateStartTime: String?,
    val updateEndTime: String?,
    val targetRoles: String?,
    val rateLimitPerSecond: String?
)
