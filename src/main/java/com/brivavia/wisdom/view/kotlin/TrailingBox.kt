/*
 * Makes a cell a fifth of the parent's width and the parent's full height, placed between view4's
 * end edge and the parent's end edge.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

//trailing
internal class TrailingBox(private val view4: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.percent(0.2f)
        constrainAs.height = Dimension.matchParent
        constrainAs.start.linkTo(view4.end)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
