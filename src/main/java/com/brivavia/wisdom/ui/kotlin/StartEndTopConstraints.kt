/*
 * Places the element at the parent's top, linked to both start and end.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.constraintlayout.compose.ConstrainScope

val StartEndTopConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
}
