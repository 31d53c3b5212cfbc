/*
 * Holds a preview lambda rendering HomeTopFunctionItem with the second demo entry and a click
 * handler that does nothing.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.runtime.Composable

import com.brivavia.wisdom.bean.kotlin.DemoDataProvider

val homeTopFunctionItemPreview: @Composable () -> Unit =
    { HomeTopFunctionItem(DemoDataProvider.homeTopFunctionList[1], { item -> }) }
