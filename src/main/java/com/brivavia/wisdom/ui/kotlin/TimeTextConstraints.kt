package com.brivavia.wisdom.ui.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints that fill the space between tvTime and the parent's end, centered vertically.
 */
class TimeTextConstraints(
    private val tvTime: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // With start at tvTime's end and end at the parent's end, fillToConstraints makes the
            // width exactly that gap.
            start.linkTo(tvTime.end)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
