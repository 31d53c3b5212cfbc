/*
 * Measure policy that sizes and places children through a ConstraintLayout Measurer, using a fixed
 * constraint set and optimization level. measure reads two state objects, so a change to either
 * reruns measurement. It computes the size from the incoming constraints, then returns a layout
 * whose placement MeasurePlacementBlock does with the same measurer and measurables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class MineScreenConstraintMeasurePolicy(
	private val contentTracker: MutableState<Unit>,
	private val measurer: Measurer,
	private val constraintSet: ConstraintSetForInlineDsl,
	private val optimizationLevel: Int,
	private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
	override fun MeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints
	): MeasureResult {
		// Read tracker in the MeasurePolicy, so we properly recompose when the content changes
		contentTracker.value
		// The size comes from solving constraintSet against the parent's constraints and the
		// current layout direction.
		val size = measurer.performMeasure(
			constraints = constraints,
			layoutDirection = layoutDirection,
			constraintSet = constraintSet,
			measurables = measurables,
			optimizationLevel = optimizationLevel
		)
		// Read remeasure state in order to trigger a remeasure when it changes
		remeasureRequesterState.value
		// Placement is not done here; the block runs later, when Compose places the children.
		return layout(size.width, size.height, placementBlock = MeasurePlacementBlock(measurer, measurables))
	}
}
