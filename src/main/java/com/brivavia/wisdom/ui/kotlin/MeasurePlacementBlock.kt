/*
 * Placement step for a Measurer: invoke runs the measurer's performLayout on the placement scope
 * with the same measurables, so placement follows the last measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brivavia.wisdom.ui.kotlin

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class MeasurePlacementBlock(
	private val measurer: Measurer,
	private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
	override fun invoke(placementScope: Placeable.PlacementScope) {
		with(measurer) { placementScope.performLayout(measurables) }
	}
}
