package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Stores the first constraint set as both start and end; later sets are sent to the channel.
 **/
internal class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    /**
     * Runs as a SideEffect after each composition of the content, so it sees the constraints that
     * composition just declared.
     */
    override fun invoke() {
        // Cloning the container keeps the stored set from changing when the scope is reset and
        // rebuilt on the next composition.
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // The first set becomes both start and end, so the two never differ before any transition.
        if (start.value == null || end.value == null) {
            start.value = newSet
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot accept the set, it is dropped.
            channel.trySend(newSet)
        }
    }
}
