/*
 * Supplies ViewModel creation extras on each call. It uses the given producer's result when that
 * is non-null, and otherwise falls back to the activity's default extras.
 */
package com.brivavia.wisdom

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MainActivityViewModelsExtras(
    private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
