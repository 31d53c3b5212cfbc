/*
 * Holds the settings for building one dialog: title, content text and alignment, an input field,
 * two action buttons, tab titles, item ids, cancelability and a countdown, each with a default.
 */
package com.brivavia.wisdom.bean.kotlin

import java.io.Serializable

/**
 * Implementing Serializable requires every property to stay serializable; the String, Int, Boolean
 * and Array<String> types used here all are.
 */
data class DialogBuilderParams(
    var dialogTitle: String? = null,
    var showDialogTitle: Boolean = true,
    var dialogContentDescription: String? = null,
    var showContentDescription: Boolean = true,
    var dialogContentAlign: String = "center",
    var inputHint: String? = null,
    var showInput: Boolean = true,
    var inputCheckEnable: Boolean = false,
    var inputType: String = "",

    var showCcContent: Boolean = false,
    var showClose: Boolean = false,
    var showUploadImageFile: Boolean = false,
    var dialogTitleBackground: Int = 0,
    var dialogTitleStatusImage: Int = 0,

    var firstActionValue: String? = null,
    var firstActionTitle: String? = null,
    var firstActionColor: Int = 0,
    var secondActionValue: String? = null,
    var secondActionTitle: String? = null,
    var secondActionColor: Int = 0,

    var TabControlTitle: Array<String> = arrayOf(),

    var itemId: String? = null,
    var itemMultiId: String? = null,
    var itemMultiCount: Int = 0,

    var cancelable: Boolean = true,
    //倒计时销毁
    var countdown: Int = -1,
) : Serializable {
}
