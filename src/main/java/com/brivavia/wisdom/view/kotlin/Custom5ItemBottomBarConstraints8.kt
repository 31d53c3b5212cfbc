package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places an item at 20% width between the end of [tvTitle3] and the start of [tvTitle5],
 * aligned to the bottom of the parent.
 */
internal class Custom5ItemBottomBarConstraints8(
    val tvTitle3: ConstrainedLayoutReference,
    val tvTitle5: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            // The 20% width is relative to the parent. The two horizontal links center the item
            // between tvTitle3 and tvTitle5.
            width = Dimension.percent(0.2f)
            start.linkTo(tvTitle3.end)
            end.linkTo(tvTitle5.start)
            bottom.linkTo(parent.bottom)
        }
    }

}
