/*
 * Holds one user's account, profile, department, faculty, role, menu and permission data as
 * read-only values, with no behaviour of its own.
 */
package com.brivavia.wisdom.bean.kotlin

/**
 * As a data class, its equality, hashCode, toString and copy are generated from all 35 constructor
 * properties. Properties typed Any carry no declared shape, so callers must check their runtime
 * type before using them.
 */
data class SysLocalInfo(
    val id: String,
    val username: String,
    val realName: String,
    val phone: String,
    val email: Any,
    val type: Int,
    val idNumber: String,
    val headPortrait: String,
    val loginLastTime: String,
    val loginEndTime: Any,
    val updatePwdManualFlag: Int,
    val deptIds: List<String>,
    val deptNames: List<String>,
    val facultyIds: List<String>,
    val manageFacultyIds: List<Any>,
    val manageDeptIds: List<Any>,
    val leadDeptIds: List<Any>,
    val postIds: List<String>,
    val postCodes: List<Any>,
    val roleIds: List<String>,
    val roleCodes: List<String>,
    val menuIds: List<String>,
    val permissions: List<String>,
    val classIds: List<String>,
    val currentIdentity: Any,
    val identitieList: Any,
    val gender: Int,
    val classId: Any,
    val className: Any,
    val majorId: Any,
    val majorName: Any,
    val facultyId: Any,
    val facultyName: Any,
    val multipleIdentities: Boolean,
    val superAdmin: Boolean
)
