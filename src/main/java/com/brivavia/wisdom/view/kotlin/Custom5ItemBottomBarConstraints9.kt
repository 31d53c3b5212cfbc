package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centers an item horizontally on [tvTitle5] and places it directly above it.
 */
internal class Custom5ItemBottomBarConstraints9(
    val tvTitle5: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            start.linkTo(tvTitle5.start)
            end.linkTo(tvTitle5.end)
            // The item sits on top of tvTitle5, and both horizontal links keep it centered on that
            // title.
            bottom.linkTo(tvTitle5.top)
        }
    }

}
