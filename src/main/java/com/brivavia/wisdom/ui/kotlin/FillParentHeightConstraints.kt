/*
 * Pins a composable to the parent's top and bottom edges.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.constraintlayout.compose.ConstrainScope

val fillParentHeightConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
