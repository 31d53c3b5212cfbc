/*
 * Makes a cell a fifth of the parent's width and the parent's full height, placed between the
 * parent's start edge and view2's start edge.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

//leading
internal class LeadingBox(private val view2: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.percent(0.2f)
        constrainAs.height = Dimension.matchParent
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(view2.start)
    }
}
