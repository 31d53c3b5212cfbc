/*
 * Gives an item a fifth of the parent's width (80 in a 400-wide parent), anchors it to the
 * parent's bottom and fits it between the parent's start and tvTitle2's start.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FirstItemBox(private val tvTitle2: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.percent(0.2f)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(tvTitle2.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
