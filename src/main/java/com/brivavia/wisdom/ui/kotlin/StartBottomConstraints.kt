/*
 * Links the element to the parent's start and bottom edges, leaving its size unset.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.constraintlayout.compose.ConstrainScope

val StartBottomConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom)
}
