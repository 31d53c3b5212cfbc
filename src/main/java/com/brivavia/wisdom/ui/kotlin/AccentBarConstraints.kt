/*
 * Constraint block for a thin vertical accent bar that is pinned to the parent's top and bottom,
 * fixed at 2.dp wide and stretched to full height.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * fillToConstraints only stretches the bar because both vertical edges are linked.
 */
val accentBarConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    width = Dimension.value(2.dp)
    height = Dimension.fillToConstraints
}
