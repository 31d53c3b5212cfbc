/*
 * Constraints that stretch a view from viewMark's trailing edge to the parent's end, centered
 * vertically across the full parent height.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ViewMarkConstraints(
    private val viewMark: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Starting at viewMark's end keeps this view to the right of viewMark in left-to-right
            // layouts.
            start.linkTo(viewMark.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            // fillToConstraints takes the width from the start and end links rather than from the
            // content.
            width = Dimension.fillToConstraints
        }
    }
}
