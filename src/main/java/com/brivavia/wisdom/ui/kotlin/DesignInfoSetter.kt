/*
 * Semantics block that, when invoked on a node's receiver, sets that node's designInfoProvider to
 * the measurer it was built with.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class DesignInfoSetter(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
