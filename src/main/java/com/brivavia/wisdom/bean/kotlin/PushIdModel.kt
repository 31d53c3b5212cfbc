/*
 * Push registration payload; applicationId defaults to this app's package name, read through
 * AppUtils when each instance is built.
 */
package com.brivavia.wisdom.bean.kotlin

import com.blankj.utilcode.util.AppUtils

data class PushIdModel(
        var accountValue: String,
        val appId: Long = 0L, // push service app id
        val applicationId: String = AppUtils.getAppPackageName()
)
