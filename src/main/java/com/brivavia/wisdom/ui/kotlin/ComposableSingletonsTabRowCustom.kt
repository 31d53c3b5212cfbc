/*
 * Defines one shared, untracked composable lambda with no content, for use wherever a slot needs
 * an empty body.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.brivavia.wisdom.ui.kotlin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Empty composable content; only skips its group when nothing changed.
@Suppress("UNCHECKED_CAST")
internal val emptyContent = composableLambdaInstance(
    key = 1793213931,
    tracked = false,
    block = { composer: Composer, changed: Int ->
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Reached when shouldExecute declines, for example when the low two bits of changed
            // equal 2.
            composer.skipToGroupEnd()
        }
    }
) as Function2<Composer, Int, Unit>
