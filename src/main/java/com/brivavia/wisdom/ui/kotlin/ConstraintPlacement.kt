/*
 * Adapts a ConstraintLayout Measurer into a placement lambda: invoking it with a placement scope
 * lets the measurer place the stored measurables.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }

    }
}
