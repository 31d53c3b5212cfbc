/*
 * Wraps one optional UserRoleInfo, which is null unless a value is given.
 */
package com.brivavia.wisdom.bean.kotlin

data class UserRoleInfoModel(
        val user: UserRoleInfo? = null
)
