/*
 * Starts the teacher home screen's news and carousel requests, then opens the "info" preferences
 * and copies the saved name into Compose state.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

fun loadTeacherHomeData(
    mainViewModel: MainViewModel,
    context: Context,
    sharedPreferences: Ref.ObjectRef<SharedPreferences>,
    personName: MutableState<String>
) {
    // Both requests go through the view model, which returns before any results arrive.
    mainViewModel.getAllTypeNews()
    mainViewModel.requestCarouselSliderList(context)
    // The Ref lets the caller reuse these preferences.
    sharedPreferences.element = context.getSharedPreferences("info", Context.MODE_PRIVATE)
    // Elvis fallback guards against a null return, so the state never holds null.
    personName.value = sharedPreferences.element.getString("name", "") ?: ""
}
