/*
 * Takes a RawConstraintSet snapshot of the scope's container each time it is invoked. If start or
 * end is still null, the snapshot is stored in start and end alike. Once both are set, each new
 * snapshot is offered to the channel with trySend, which does not suspend.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSetSnapshotAction(
        private val scope: ConstraintLayoutScope,
        private val start: MutableState<RawConstraintSet?>,
        private val end: MutableState<RawConstraintSet?>,
        private val channel: Channel<RawConstraintSet>
    ) : () -> Unit {
        override fun invoke() = updateConstraintSet()

        private fun updateConstraintSet() {
            val constraintSet: RawConstraintSet = scope.containerObject.run { clone() }.run(::RawConstraintSet)
            start.run {
                if (value == null || end.value == null) {
                    value = constraintSet
                    end.value = value
                } else channel.trySend(constraintSet)
            }
        }
    }
