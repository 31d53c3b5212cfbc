/*
 * Semantics block for the nested layout that sets the node's designInfoProvider to the given
 * Measurer, so design tooling that reads semantics can query it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brivavia.wisdom.ui.kotlin

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class MineScreenNestedDesignInfoSemantics(
	private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(receiver: SemanticsPropertyReceiver) {
		receiver.designInfoProvider = measurer
	}
}
