package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places an item at 20% width between the end of [tvTitle1] and the start of [tvTitle3],
 * aligned to the bottom of the parent.
 */
internal class Custom5ItemBottomBarConstraints4(
    val tvTitle1: ConstrainedLayoutReference,
    val tvTitle3: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            // Width is 20% of the parent, not of the gap. With both sides linked, the item is
            // centered between tvTitle1 and tvTitle3.
            width = Dimension.percent(0.2f)
            start.linkTo(tvTitle1.end)
            end.linkTo(tvTitle3.start)
            bottom.linkTo(parent.bottom)
        }
    }

}
