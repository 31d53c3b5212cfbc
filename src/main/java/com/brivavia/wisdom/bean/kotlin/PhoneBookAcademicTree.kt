/*
 * Root of a nested tree whose majors each carry their own list of class nodes.
 */
package com.brivavia.wisdom.bean.kotlin

data class PhoneBookAcademicTree(
        val id: String? = "",
        val code: String? = "",
        val name: String? = "",
        val basicMajorList: List<PhoneBookMajorTree>? = null
)
