/*
 * Wraps a ConstraintLayout Measurer as a placement lambda, so that placing runs the measurer's
 * performLayout over the given measurables inside the placement scope.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

private class BottomBarPlacer(
    private val measurer: Measurer, private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
