/*
 * Centers an element horizontally on tvTitle1 by linking its start and end to tvTitle1's edges,
 * and rests its bottom on tvTitle1's top.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleCenterConstraints1(private val tvTitle1: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(tvTitle1.start)
        constrainAs.end.linkTo(tvTitle1.end)
        constrainAs.bottom.linkTo(tvTitle1.top)
    }
}
