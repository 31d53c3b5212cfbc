/*
 * Snapshots the scope's constraints into a new set; the first run seeds both start and end with
 * it, and later runs push it into the channel.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class OnlineMessageSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends and its result is ignored here, so a set the channel cannot take
        // is dropped.
        if (start.value != null && end.value != null) {
            //更新
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}
