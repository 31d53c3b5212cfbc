package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centers an item horizontally on [tvTitle3] and places it directly above it.
 */
internal class Custom5ItemBottomBarConstraints5(
    val tvTitle3: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            start.linkTo(tvTitle3.start)
            end.linkTo(tvTitle3.end)
            // Bottom pinned to tvTitle3's top stacks the item above it. The start and end links
            // keep it centered over that title.
            bottom.linkTo(tvTitle3.top)
        }
    }

}
