/*
 * Each call snapshots the layout scope's container into a new constraint set. If either state is
 * still null, the snapshot seeds both the start and end states; otherwise it is offered to the
 * channel.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend never suspends, and its result is ignored, so a set the channel cannot
            // accept is dropped.
            channel.trySend(set)
        } else {
            // If only one state was set, both are reset here to the same new snapshot.
            start.value = set
            end.value = start.value
        }
    }
}
