/*
 * Leaf node of the tree; addressPersonList has no default, so every caller must pass it, even as
 * null.
 */
package com.brivavia.wisdom.bean.kotlin

data class PhoneBookClassTree(
        val id: String? = "",
        val name: String? = "",
        var isShowAddress: Boolean = false,
        var addressPersonList: List<ServiceAddressTeacherInfo>?
)
