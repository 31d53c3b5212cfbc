/*
 * Snapshots the constraints built in a ConstraintLayoutScope as a ConstraintSet on each
 * invocation. The start and end states are filled first, and later snapshots are offered to the
 * channel for a consumer to read.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>
) :
    () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // First snapshot initialises both states; later ones go through the channel
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // end takes the same instance as start, so both hold identical constraints until the
            // channel delivers another.
            end.value = start.value
        } else {
            // trySend does not suspend, so invoke can run outside a coroutine.
            channel.trySend(constraintSet)
        }
    }
}
