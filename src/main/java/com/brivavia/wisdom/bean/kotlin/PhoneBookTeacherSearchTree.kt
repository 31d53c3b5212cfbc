/*
 * Groups teacher results under a department name; unlike the tree nodes, isShowAddress starts as
 * true.
 */
package com.brivavia.wisdom.bean.kotlin

data class PhoneBookTeacherSearchTree(
        val deptName: String? = "",
        var isShowAddress: Boolean = true,
        var infoList: List<ServiceAddressTeacherInfo>?
)
