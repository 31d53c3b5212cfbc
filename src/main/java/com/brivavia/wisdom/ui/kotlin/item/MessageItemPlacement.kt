/*
 * Places the given measurables by running the constraint measurer's layout pass, packaged as a
 * placement-scope function.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class MessageItemPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * with brings the measurer's performLayout extension into reach.
     */
    override fun invoke(scope: Placeable.PlacementScope) = with(measurer) {
        scope.performLayout(measurables)
    }
}
