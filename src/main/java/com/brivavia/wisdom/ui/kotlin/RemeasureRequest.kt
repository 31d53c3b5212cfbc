/*
 * Requests a remeasure on each call by flipping the Boolean state, so any measurement that read it
 * reruns, and marks the constraint set dirty.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.run { value = !value }
        constraintSet.run { knownDirty = true }
    }
}
