/*
 * Asks the view model for the email list, then copies the stored profile from the private "info"
 * preferences into the caller's states. The preferences reach the callback before any state is
 * written.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

fun loadUserInfo(
    viewModel: MainViewModel,
    onPreferencesLoaded: (SharedPreferences) -> Unit,
    context: Context,
    cardNum: MutableState<String>,
    userName: MutableState<String>,
    headPortrait: MutableState<String>,
    userRole: MutableState<String>,
    userDepartment: MutableState<String>
) {
    viewModel.getEmailList()
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE)
    // Hand the loaded preferences back to the caller
    onPreferencesLoaded(sharedPreferences)
    // The ?: "" turns a null from getString into an empty string, so each state always gets a
    // String.
    cardNum.value = sharedPreferences.getString("sfz", "") ?: ""
    userName.value = sharedPreferences.getString("name", "") ?: ""
    headPortrait.value = sharedPreferences.getString("headPortrait", "") ?: ""
    // role defaults to 1, so a missing role takes the 教职工 branch and reads depart_name; any other
    // value, e.g. 2, gives 学生 and class_name.
    val iRole = sharedPreferences.getInt("role", 1)

    if (iRole == 1) {
        userRole.value = "教职工"
        userDepartment.value = sharedPreferences.getString("depart_name", "") ?: ""
    } else {
        userRole.value = "学生"
        userDepartment.value = sharedPreferences.getString("class_name", "") ?: ""
    }
}
