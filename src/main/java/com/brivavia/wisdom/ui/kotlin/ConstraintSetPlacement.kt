/*
 * Wraps placement as a function object that runs the Measurer's performLayout on the stored
 * children within the given placement scope, after that Measurer has measured them.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintSetPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) =
        with(measurer) { placementScope.performLayout(measurables) }
}
