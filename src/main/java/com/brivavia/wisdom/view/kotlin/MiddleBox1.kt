/*
 * Makes a middle cell a fifth of the parent's width and the parent's full height, linked between
 * view1's end and view3's start so it sits between them.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MiddleBox1(
    private val view1: ConstrainedLayoutReference, private val view3: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.percent(0.2f)
        constrainAs.height = Dimension.matchParent
        constrainAs.start.linkTo(view1.end)
        constrainAs.end.linkTo(view3.start)
    }
}
