/*
 * Provider function that returns the activity's default ViewModelProvider.Factory each time it is
 * invoked, so ViewModels use that factory.
 */
package com.brivavia.wisdom

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityViewModelsFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
