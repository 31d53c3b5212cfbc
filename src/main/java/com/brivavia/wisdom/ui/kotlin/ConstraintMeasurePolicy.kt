/*
 * Measures children through the measurer using the constraint set and optimization level, then
 * places them with ConstraintPlacement; reading both state values inside measure makes Compose
 * remeasure when either changes.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * 约束策略
 **/
internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The read alone subscribes this measure pass to contentTracker.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )

        // Read after measuring so a write to remeasureRequesterState invalidates this pass.
        remeasureRequesterState.value
        // Placement gets the same measurer that just measured.
        return layout(layoutSize.width, layoutSize.height, placementBlock = ConstraintPlacement(measurer, measurables))
    }
}
