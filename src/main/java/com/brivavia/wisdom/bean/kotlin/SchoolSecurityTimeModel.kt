/*
 * Three nullable strings for a push setting, all null unless set.
 */
package com.brivavia.wisdom.bean.kotlin

data class SchoolSecurityTimeModel(
        val pushFlag: String? = null,
        val timePeriod: String? = null,
        val pushTime: String? = null
)
