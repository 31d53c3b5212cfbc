/*
 * Holds an id, pid and name, plus a mutable show flag (false by default) and a user list that may
 * be null.
 */
package com.brivavia.wisdom.bean.kotlin

data class AddressInfo(
    val id: String,
    val pid: String,
    val name: String,
    var isShowAddress:Boolean = false,
    val users:List<AddressPersonInfo>?
)
