/*
 * Horizontal constraints only; vertical position must come from elsewhere.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleConstraints(
    private val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Linking both sides centers the view between the parent start and tvTitle's start.
            start.linkTo(parent.start)
            end.linkTo(tvTitle.start)
        }
    }
}
