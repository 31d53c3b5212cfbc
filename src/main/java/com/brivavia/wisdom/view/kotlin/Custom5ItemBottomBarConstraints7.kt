package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centers an item horizontally on [tvTitle4] and places it directly above it.
 */
internal class Custom5ItemBottomBarConstraints7(
    val tvTitle4: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            start.linkTo(tvTitle4.start)
            end.linkTo(tvTitle4.end)
            // Anchoring the bottom to tvTitle4's top puts the item directly above it. The paired
            // start and end links center it.
            bottom.linkTo(tvTitle4.top)
        }
    }

}
