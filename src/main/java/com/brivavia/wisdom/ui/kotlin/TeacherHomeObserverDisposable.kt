/*
 * Disposal result for a lifecycle effect: disposing removes the observer from the owner's
 * lifecycle, so it stops receiving lifecycle events.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class TeacherHomeObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) :
    DisposableEffectResult {
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
}
