/*
 * Makes a middle cell a fifth of the parent's width and the parent's full height, linked between
 * view2's end and view4's start so it sits between them.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MiddleBox2(
    private val view2: ConstrainedLayoutReference, private val view4: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.percent(0.2f)
        constrainAs.height = Dimension.matchParent
        constrainAs.start.linkTo(view2.end)
        constrainAs.end.linkTo(view4.start)
    }
}
