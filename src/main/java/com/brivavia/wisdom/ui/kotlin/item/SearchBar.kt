/*
 * Draws a fixed-height search bar whose placeholder and action label are plain text, not an input
 * field, so every tap on the bar goes to the single onClick handler. A frosted, bordered layer
 * sits behind a row holding the icon, placeholder and action label, all stacked in one Box.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.kotlin.ext.getDefaultScreenDimens

/**
 * 搜索条
 * @param modifier Modifier
 * @param iconColor Color 图标颜色
 * @param placeholder String 占位文本
 * @param textColor Color 文本颜色
 * @param textAlpha Float 占位文本透明度
 * @param actionText String 操作按钮文本
 * @param actionColor Color 操作按钮文本颜色
 * @param onClick (() -> Unit)? 点击事件
 */
@Composable
fun ServiceHomeSearchBar(
    modifier: Modifier = Modifier,
    iconColor: Color = colorResource(id = R.color.white),
    placeholder: String = "查询事项",
    textColor: Color = colorResource(id = R.color.white),
    textAlpha: Float = 0.6f,
    actionText: String = "搜索",
    actionColor: Color = colorResource(id = R.color.white),
    onClick: (() -> Unit)? = null
) {
    val context = LocalContext.current

    // Padding comes before fillMaxWidth and clickable, so the side inset is taken out of the
    // parent width and is not part of the tap area. A null onClick makes a tap do nothing.
    Box(
        modifier = modifier
            .padding(horizontal = getDefaultScreenDimens().widthSize16, vertical = 0.dp)
            .fillMaxWidth()
            .height(getDefaultScreenDimens().heightSize44)
            .clickable { onClick?.invoke() },
        contentAlignment = Alignment.Center
    ) {
        // matchParentSize sizes this layer to the outer Box without changing how that Box is
        // measured. The 0.5dp inset, the border, then a second 0.5dp inset keep the clipped,
        // blurred white fill inside the border line. The blur applies to this layer's own fill.
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(0.5.dp)
                .border(0.5.dp, Color.White.copy(alpha = 0.6f), RoundedCornerShape(8.dp))
                .padding(0.5.dp)
                .clip(RoundedCornerShape(8.dp))
                .blur(18.dp)
                .background(Color.White.copy(alpha = 0.5f))
        )

        // Declared after the background, so it draws on top. Its 16-unit inset adds to the outer
        // padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = getDefaultScreenDimens().widthSize16, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // One width dimension sets both sides, so the icon is square.
            Icon(
                painter = painterResource(id = R.drawable.ic_search_bar),
                contentDescription = "搜索图标",
                modifier = Modifier.size(getDefaultScreenDimens().widthSize16),
                tint = iconColor
            )

            // weight(1f) gives this slot all width the icon and action label leave. This pushes
            // the icon to the start and the action to the end despite SpaceBetween.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = getDefaultScreenDimens().widthSize8, vertical = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // copy(alpha) replaces the colour's alpha rather than multiplying it: white with
                // the default 0.6 draws at 60% opacity.
                Text(
                    text = placeholder,
                    color = textColor.copy(alpha = textAlpha),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            // fillMaxHeight lets this slot span the height the Row allows, bounded by the outer
            // bar height, so Center aligns the label vertically.
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Medium weight sets the action apart from the Normal placeholder. It has no click
                // handler of its own.
                Text(
                    text = actionText,
                    color = actionColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
