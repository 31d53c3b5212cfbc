/*
 * A placement callback: invoke passes the stored measurables to the measurer's performLayout
 * within the supplied placement scope, so the measurer positions them all.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class OnlineMessageMeasurePlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
): Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
