/*
 * Three read-only permission flags; any flag not passed is false, so an empty constructor grants
 * nothing.
 */
package com.brivavia.wisdom.bean.kotlin

class AdvicePermitModel(
    val access: Boolean = false,   //是否录入
    val audit: Boolean = false,   //是否处理
    val start: Boolean = false   //是否启动流程
)
