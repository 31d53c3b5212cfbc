/*
 * Constraint block that links all four edges to the parent, matching its width and stretching the
 * height between the top and bottom links.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val FillParentConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    width = Dimension.matchParent
    height = Dimension.fillToConstraints
}
