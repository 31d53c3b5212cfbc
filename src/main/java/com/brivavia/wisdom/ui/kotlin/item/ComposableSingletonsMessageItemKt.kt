/*
 * Holds an empty composable lambda for the message item preview, which renders nothing.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.runtime.Composable

val messageItemPreview: @Composable () -> Unit = { }
