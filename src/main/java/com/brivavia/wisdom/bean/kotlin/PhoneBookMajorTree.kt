/*
 * Middle tree level with its own mutable person list and show flag, plus its nested class nodes.
 */
package com.brivavia.wisdom.bean.kotlin

data class PhoneBookMajorTree(
        val id: String? = "",
        val name: String? = "",
        var isShowAddress: Boolean = false,
        var addressPersonList: List<ServiceAddressTeacherInfo>?,
        val basicClazzList: List<PhoneBookClassTree>? = null
)
