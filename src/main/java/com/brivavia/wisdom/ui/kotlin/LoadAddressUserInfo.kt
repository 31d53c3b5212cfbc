/*
 * Copies the saved profile from the private "info" preferences into the given states and starts
 * view-model requests chosen by role, returning the preferences.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

internal fun loadAddressUserInfo(
    context: Context,
    viewModel: MainViewModel,
    userName: MutableState<String>,
    userRole: MutableState<String>,
    userClassName: MutableState<String>,
    userDepartment: MutableState<String>,
    setPagerNewsState: (PagerState) -> Unit,
): SharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE).apply {
    userName.value = getString("name", "") ?: ""
    // Requested for every role before the branch.
    viewModel.requestDepartmentTree("1")
    // A missing role reads as 1, the staff path; any other value takes the student path, which
    // also fills the class name.
    if (getInt("role", 1) == 1) {
        userRole.value = "教职工"
        setPagerNewsState(PagerState { 1 })
        viewModel.requestAcademicTree()
    } else {
        userRole.value = "学生"
        setPagerNewsState(PagerState { 1 })
        userClassName.value = getString("class_name", "") ?: ""
        viewModel.requestClassPersonList()
    }
    userDepartment.value = getString("depart_name", "") ?: ""
}
