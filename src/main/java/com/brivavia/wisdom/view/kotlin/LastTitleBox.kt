/*
 * Gives an item a fifth of the parent's width (80 in a 400-wide parent), anchors it to the
 * parent's bottom and fits it between tvTitle4's end and the parent's end.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LastTitleBox(private val tvTitle4: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.percent(0.2f)
        constrainAs.start.linkTo(tvTitle4.end)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
