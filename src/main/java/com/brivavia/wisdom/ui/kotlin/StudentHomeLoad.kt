/*
 * Asks the view model for all news types and the carousel list, then hands the private "info"
 * preferences to the caller and copies their "name" into personName, defaulting to empty.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

internal suspend fun studentHomeLoad(
    viewModel: MainViewModel, context: Context,
    setPreferences: (SharedPreferences) -> Unit, personName: MutableState<String>
) {
    viewModel.getAllTypeNews()
    viewModel.requestCarouselSliderList(context)
    val info = context.getSharedPreferences("info", Context.MODE_PRIVATE)
    // Hand the loaded preferences back to the caller's holder
    setPreferences(info)
    personName.value = info.getString("name", "") ?: ""
}
