/*
 * Groups one device's identity, model, OS, app version and network type.
 */
package com.brivavia.wisdom.bean.kotlin

/**
 * Only osType has a default; callers must pass all other fields.
 */
data class DeviceInfo(
    var deviceId: String,
    var deviceModel: String,
    var osType: String = "Android",
    var osVersion: String,
    var appVersion: String,
    var networkType: String
)
