/*
 * Carries whether to show a leave-school popup, its texts and date options.
 */
package com.brivavia.wisdom.bean.kotlin

/**
 * Defaults mean no popup, null texts and an empty option list.
 */
data class LeaveSchoolPopupModel(
    val needPopup: Boolean = false,
    val title: String? = null,
    val content: String? = null,
    val dateOptionList: Array<String> = emptyArray()
) {

}
