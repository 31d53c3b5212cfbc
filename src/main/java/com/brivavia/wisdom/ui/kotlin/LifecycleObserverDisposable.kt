/*
 * Removes a lifecycle observer when the Compose effect that added it leaves composition or
 * restarts.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Detaches from the owner's current lifecycle object, so the observer stops getting events
     * once this is called.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
