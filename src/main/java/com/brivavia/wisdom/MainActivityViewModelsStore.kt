/*
 * Provider function that returns the activity's own ViewModelStore, so the ViewModels it holds are
 * scoped to that activity.
 */
package com.brivavia.wisdom

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelsStore(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
