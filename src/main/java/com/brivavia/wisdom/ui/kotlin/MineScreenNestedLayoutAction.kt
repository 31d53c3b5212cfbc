/*
 * Action run after composition that snapshots the scope's container by cloning it into a
 * RawConstraintSet, then either stores it or sends it on the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class MineScreenNestedLayoutAction(
	private val scope: ConstraintLayoutScope,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val channel: Channel<RawConstraintSet>
): () -> Unit {
	override fun invoke() {
		val set = RawConstraintSet(scope.containerObject.clone())

		// On the first run, when either state is null, both are filled with the same set. Later
		// runs send the set through trySend, which never suspends and whose result is not checked.
		if (start.value != null && end.value != null) {
			channel.trySend(set)
		} else {
			start.value = set
			end.value = start.value
		}

	}

}
