/*
 * Snapshots the scope's constraint container as a RawConstraintSet, and uses the first snapshot to
 * seed the start and end states.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class BottomBarSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        when {
            // Until both states are set, start and end share one snapshot. After that, each
            // snapshot goes through trySend, which never suspends and can fail if the channel
            // cannot accept it.
            start.value == null || end.value == null -> {
                start.value = rawConstraintSet
                end.value = start.value
            }

            else -> channel.trySend(rawConstraintSet)
        }
    }
}
