/*
 * Provides a horizontally scrolling row of tabs and the tab cells placed in it.
 * ScrollableTabRowCustom only lays the tabs out from the left. Each Tab draws its own underline
 * from its selected flag and scrolls itself into view through a BringIntoViewRequester when it
 * becomes selected. TabCustom forwards to Tab with its two paddings summed.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivavia.wisdom.R

/**
 * 可横向滚动的标签栏：标签按内容宽度从左排列，不设最小宽度。
 * 选中标签的下划线和滚动到可见位置由Tab自己处理。
 * @param selectedTabIndex 选中的标签序号，与各Tab的selected一致
 * @param containerColor 背景色（与backgroundColor同义）
 */
@Composable
fun ScrollableTabRowCustom(
    @Suppress("UNUSED_PARAMETER") selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Transparent,
    backgroundColor: Color = containerColor,
    edgePadding: Dp = 0.dp,
    tabs: @Composable () -> Unit,
) {
    // Modifier order matters here. The background comes before horizontalScroll, so it fills the
    // visible width. edgePadding comes after it, so it belongs to the scrolled content and moves
    // with the tabs.
    Row(
        modifier = modifier
            .background(backgroundColor)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = edgePadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        tabs()
    }
}

/**
 * 标签：文字下方在选中时显示一条短下划线，选中时滚动到可见位置
 * @param horizontalPadding 文字左右的留白
 * @param tabExtraWidth 额外加宽的宽度，平分到左右两侧
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Tab(
    selected: Boolean,
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    horizontalPadding: Dp = 0.dp,
    tabExtraWidth: Dp = 0.dp,
) {
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // 只在选中变化时滚动：首次显示时滚动会把外层整页（如教师首页）滚到这一行
    val wasSelected = remember { booleanArrayOf(selected) }
    // The previous flag lives in a remembered array rather than Compose state, so writing it
    // causes no recomposition. It is written after the check so the check still sees the old
    // value, and a tab that starts selected is never scrolled.
    LaunchedEffect(selected) {
        if (selected && !wasSelected[0]) {
            bringIntoViewRequester.bringIntoView()
        }
        wasSelected[0] = selected
    }
    // Each side gets horizontalPadding plus half of tabExtraWidth. For example, 12.dp and 8.dp
    // give 16.dp per side, or 32.dp added to the text width.
    Column(
        modifier = Modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
            .padding(horizontal = horizontalPadding + tabExtraWidth / 2),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.padding(vertical = 8.dp)) {
            text()
        }
        // The 16x3 dp bar is always laid out and is only transparent when not selected, so
        // selecting a tab does not change its height.
        Box(
            modifier = Modifier
                .width(16.dp)
                .height(3.dp)
                .background(
                    if (selected) colorResource(R.color.dialog_main_color) else Color.Transparent,
                    RoundedCornerShape(2.dp)
                )
        )
    }
}

/**
 * 同Tab，padding与horizontalPadding都是文字左右的留白
 */
@Composable
fun TabCustom(
    selected: Boolean,
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    padding: Dp = 0.dp,
    horizontalPadding: Dp = 0.dp,
) {
    // Only the horizontal paddings are combined, and tabExtraWidth stays at its 0.dp default. For
    // example, padding 4.dp plus horizontalPadding 8.dp gives 12.dp per side.
    Tab(selected = selected, onClick = onClick, text = text, horizontalPadding = padding + horizontalPadding)
}
