/*
 * Constrains the composable to all four parent edges, which centers it horizontally and vertically
 * when it is smaller than the parent.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.constraintlayout.compose.ConstrainScope

internal object ServiceSideListItemConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
