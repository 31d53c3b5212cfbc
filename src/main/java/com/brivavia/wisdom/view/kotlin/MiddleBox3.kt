/*
 * Makes a middle cell a fifth of the parent's width and the parent's full height, linked between
 * view3's end and view5's start so it sits between them.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MiddleBox3(
    private val view3: ConstrainedLayoutReference, private val view5: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.percent(0.2f)
        constrainAs.height = Dimension.matchParent
        constrainAs.start.linkTo(view3.end)
        constrainAs.end.linkTo(view5.start)
    }
}
