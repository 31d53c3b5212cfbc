/*
 * Measures the layout's children by passing the incoming constraints, layout direction, constraint
 * set and optimization level to the Measurer, then reports the resulting size and hands placement
 * to ConstraintSetPlacement. Reading both state objects during measure ties remeasurement to their
 * changes.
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

private class ConstraintSetMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states subscribes this measurement to their changes
        contentTracker.value
        val size = measurer.performMeasure(
            constraints, layoutDirection, constraintSet,
            measurables, optimizationLevel
        )
        remeasureRequesterState.value
        // The placement block reuses the same Measurer and children, so it relies on the
        // performMeasure call above having run first.
        return layout(size.width, size.height, placementBlock = ConstraintSetPlacement(measurer, measurables))
    }
}
