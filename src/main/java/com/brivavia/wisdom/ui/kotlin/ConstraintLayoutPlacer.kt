/*
 * Builds a placement block from a Measurer and its measurables; invoking it runs the Measurer's
 * performLayout in the given placement scope.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutPlacer(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) brings performLayout into scope, since it is an extension on
        // PlacementScope.
        with(measurer) { scope.performLayout(measurables) }
    }
}
