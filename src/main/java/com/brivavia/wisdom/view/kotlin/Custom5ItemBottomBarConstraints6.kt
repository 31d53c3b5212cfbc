package com.brivavia.wisdom.view.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places an item at 20% width between the end of [tvTitle2] and the start of [tvTitle4],
 * aligned to the bottom of the parent.
 */
internal class Custom5ItemBottomBarConstraints6(
    val tvTitle2: ConstrainedLayoutReference,
    val tvTitle4: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            // The item takes 20% of the parent width. Linking both sides centers it in the gap
            // between tvTitle2 and tvTitle4.
            width = Dimension.percent(0.2f)
            start.linkTo(tvTitle2.end)
            end.linkTo(tvTitle4.start)
            bottom.linkTo(parent.bottom)
        }
    }

}
