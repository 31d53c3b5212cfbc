/*
 * Centers an element horizontally on tvTitle2 by linking its start and end to tvTitle2's edges,
 * and rests its bottom on tvTitle2's top.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleCenterConstraints2(private val tvTitle2: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(tvTitle2.start)
        constrainAs.end.linkTo(tvTitle2.end)
        constrainAs.bottom.linkTo(tvTitle2.top)
    }
}
