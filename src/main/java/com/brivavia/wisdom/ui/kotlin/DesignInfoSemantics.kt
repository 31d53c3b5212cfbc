/*
 * Sets the Measurer as the design info provider on the receiving semantics node, packaged as a
 * function object usable as a semantics block.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) =
        semanticsPropertyReceiver.run { designInfoProvider = measurer }
}
