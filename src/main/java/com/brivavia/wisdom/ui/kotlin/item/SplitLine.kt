/*
 * Two Compose helpers for dashed decorations: a thin dashed horizontal divider, and a box outlined
 * by a dashed rounded rectangle with a horizontal blue gradient around caller content. Each draws
 * on a Canvas whose size comes from layout, so the drawing follows the measured width and height.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

//compose 画一条虚线
@Composable
fun CustomHorizontalLine(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFDCE7F8), // 虚线颜色
    phase: Float = 0f, // 虚线起始偏移
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 0.dp
) {
    // Padding comes before height, so the total height is 0.8dp plus twice verticalPadding. The
    // dash lengths 15 and 10 are pixels, not dp, so dashes look shorter on denser screens.
    Canvas(
        modifier = modifier
            .fillMaxWidth() // 占满父布局宽度
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            .height(0.8.dp), // 存储虚线的不是弧线,是单线
        onDraw = {
            val y = center.y // 垂直居中
            drawLine(
                color = color,
                start = Offset(0f, y),
                end = Offset(size.width, y), // 宽度 = 实际控件宽度
                strokeWidth = 0.8.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(15f, 10f), phase)
            )
        }
    )
}


//compose 虚线圆角矩形边框
@Composable
fun CustomDashBorderBox(
    modifier: Modifier = Modifier.fillMaxWidth(1f),
    phase: Float = 0f,// 虚线起始偏移
    dashLength: Float = 15f,
    gapLength: Float = 10f,
    strokeWidth: Dp = 0.8.dp,// 虚线宽度
    cornerRadius: Dp = 0.dp,// 圆角
    padding: Dp = 8.dp,//内容到(modifier)容器的距离,算上一半的边框厚度
    content: @Composable () -> Unit = {}// 在虚线框里展示的内容
    ) {

        // The Canvas uses matchParentSize, so it adds nothing to measurement. The box size comes
        // from the modifier and the padded content.
        Box(modifier, contentAlignment = Alignment.Center) {
            Canvas(
                modifier = Modifier.matchParentSize()
            ) {
                // A stroke is centred on its path, so the rectangle is inset by half a stroke and
                // shrunk by a full one. For example, at 100px wide with a 2px stroke, the rect
                // starts at x=1 and is 98 wide, so ink spans 0 to 100.
                val stroke = strokeWidth.toPx()
                drawRoundRect(
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0xFF3C87F5), Color(0xFF86DDFF)),
                        start = Offset(0f, 0f),
                        end = Offset(size.width, 0f) // 从左到右渐变
                    ),
                    topLeft = Offset(stroke / 2, stroke / 2),
                    size = Size(size.width - stroke, size.height - stroke),
                    cornerRadius = CornerRadius(cornerRadius.toPx()),
                    style = Stroke(
                        width = stroke,
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(dashLength, gapLength),
                            phase = phase
                        )
                    )
                )
            }

            // Content is inset by padding plus half the stroke: with the defaults, 8dp + 0.4dp =
            // 8.4dp from the box edge.
            Box(
                modifier = Modifier.padding(padding + strokeWidth/2),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn after the Canvas, so content sits on top of the border.
                content()
            }
        }

}
