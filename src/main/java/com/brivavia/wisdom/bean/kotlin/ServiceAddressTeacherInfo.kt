/*
 * Holds one person record as plain data: only id is non-null, so readers must handle null in every
 * other field. realName and localDepartment are var and can be reassigned; Serializable lets
 * instances travel through Java serialization.
 */
package com.brivavia.wisdom.bean.kotlin

import java.io.Serializable

/**
 * Generated equals, hashCode and copy cover all thirty fields, so changing realName or
 * localDepartment alters hashCode; avoid mutating instances stored in hash-based collections.
 */
data class ServiceAddressTeacherInfo(
    val id: String,
    val username: String?,
    var realName: String?,
    val type: String?,
    val avatar: String?,
    val gender: String?,
    val genderName: String?,
    val phone: String?,
    val email: String?,
    val status: String?,
    val postIds: String?,
    val deptIds: String?,
    val manageDeptIds: String?,
    val deptId: String?,
    val deptName: String?,
    val idType: String?,
    val idNumber: String?,
    val remark: String?,
    val createTime: String?,
    val userOrder: String?,
    val userNo: String?,
    val headPortrait: String?,
    val category: String?,
    /**教师所属部门 */
    var localDepartment: String?,
    val classId: String?,
    val className: String?,
    val majorId: String?,
    val majorName: String?,
    /**职务id */
    val postId: String?,
    val postName: String?
):Serializable
