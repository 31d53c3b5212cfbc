package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * Measures through the shared measurer and hands placement to ConstraintPlacement, which must see
 * the same measurer and measurables.
 */
internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read so that content changes trigger a new measurement
        contentTracker.value
        // The reported size comes from the solved constraints, not from the incoming constraints
        // directly.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )

        // Read so that remeasure requests trigger a new measurement
        remeasureRequesterState.value
        // The layout size is taken from the solver result; children are placed later by
        // ConstraintPlacement.
        return layout(
            width = size.width,
            height = size.height,
            placementBlock = ConstraintPlacement(measurer, measurables)
        )
    }
}
