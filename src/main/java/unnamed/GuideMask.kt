/*
 * Draws full-screen guide overlays that dim the whole screen except one rounded-rectangle hole,
 * then place an arrow image and pill-shaped buttons beside that hole. Each composable has the same
 * structure: a full-size Box that absorbs taps, a Canvas that paints the dimmed area with the hole
 * cut out, and a Column of guide content placed relative to the hole's edges. All three share one
 * MutableState<Int> step value owned by the caller. Their buttons move that value forward, set it
 * to -1 to end the guide, or set it back to 1, so the caller decides which overlay to show from
 * the current step.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.ScreenUtils
import com.brivavia.wisdom.R
import com.xuexiang.xui.utils.DensityUtils

/**
 * Guide step overlay with the guide content placed below the hole. holeStart and holeEnd are the
 * top-left and bottom-right corners of the hole in canvas pixels. The main button moves the step
 * 1→2→3→4 and 11→12→13→-1, so one composable can serve two separate step sequences.
 */
@Composable
fun MaskedViewOne(
    holeStart: Offset,
    holeEnd: Offset,
    noticeImage: Painter,
    textValue: String,
    cornerRadius: Dp = 8.dp,
    fillColor: Color = colorResource(id = R.color.fav_click_color),
    isShowMainGuide: MutableState<Int>
) {
    // 转换圆角为像素单位
    val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.toPx() }

    // The interaction source is kept across recompositions so the full-screen clickable always
    // uses the same instance.
    val source = remember {
        MutableInteractionSource()
    }
    // The clickable has no indication and an empty handler. It consumes every tap on the overlay
    // without showing a ripple, so the content underneath cannot be touched while the guide is
    // shown, even through the hole.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(source, null) {
                //不做任何事
            }
    ) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
        )
        Canvas(
            modifier = Modifier
                .fillMaxSize()
        ) {

            // The hole is built from the two corner offsets. Example: at density 3, the default
            // 8.dp radius is 24px, so holeStart (100,200) and holeEnd (500,400) give a 400×200px
            // rectangle with 24px corners.
            val path = Path().apply {
                addRoundRect(
                    RoundRect(
                        left = holeStart.x,
                        top = holeStart.y,
                        right = holeEnd.x,
                        bottom = holeEnd.y,
                        cornerRadius = CornerRadius(cornerRadiusPx)
                    )
                )
            }

            // Starts with a rectangle the size of the whole canvas. The op below subtracts the
            // hole from it, leaving a frame-shaped path.
            val clipPath = Path().apply {
                addRect(size.toRect())
            }.apply {
                // Difference replaces this path with (full rect − hole). Drawing that result
                // leaves the hole unpainted, so the screen behind it shows through without
                // dimming.
                op(
                    this,
                    path,
                    PathOperation.Difference
                )
            }
            // One fill of the cut-out path produces the dimmed backdrop. The default color is read
            // from resources during composition.
            drawPath(
                path = clipPath,
                color = fillColor
            )

        }

        // 引导文案
        Column(
            modifier = Modifier
                .fillMaxSize()
                .offset(y = (DensityUtils.px2dp(holeEnd.y) + 4).dp)
        ) {
            // The arrow spans the full width, and its top sits 4dp below the hole's bottom edge.
            // The Column's y offset turns holeEnd.y from pixels into dp for this placement.
            Image(
                painter = noticeImage,
                contentDescription = "引导指示箭头",
                modifier = Modifier.fillMaxWidth(1f)
            )

            // The right-aligned pill that advances the guide. Its label comes from the caller, and
            // maxLines = 1 keeps it on a single line.
            Text(
                text = textValue,
                modifier = Modifier
                    .padding(top = 8.dp, end = 28.dp)
                    .align(Alignment.End)
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(30.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .clickable {
                        // Only the values listed below react. Any other step value, including 4
                        // and -1, leaves the state unchanged, so a stray tap cannot skip past this
                        // composable's steps.
                        when (isShowMainGuide.value) {
                            1 -> {
                                isShowMainGuide.value = 2
                            }

                            2 -> {
                                isShowMainGuide.value = 3
                            }
                            3 -> {
                                isShowMainGuide.value = 4
                            }
                            // A second sequence that uses the same overlay layout. It runs from 11
                            // to 13 and then ends the guide.
                            11 -> {
                                isShowMainGuide.value = 12
                            }
                            12 -> {
                                isShowMainGuide.value = 13
                            }
                            13 -> {
                                // -1 is the same value the skip button writes. It marks the guide
                                // as finished for the caller.
                                isShowMainGuide.value= -1
                            }
                        }
                    },
                color = colorResource(id = R.color.dialog_main_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                maxLines = 1
            )

        }
        // 跳过指引
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
        ){
            // Skip button pinned near the top-right corner below the status bar, separate from the
            // hole-relative content. Tapping it ends the guide from any step.
            Text(
                text = "跳过指引",
                modifier = Modifier
                    .padding(top = 10.dp, end = 12.dp)
                    .align(Alignment.End)
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .border(1.dp, Color.White, RoundedCornerShape(30.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .clickable {
                        isShowMainGuide.value = -1
                    },
                color = colorResource(id = R.color.white),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
        }

    }
}


/**
 * 第四个引导界面
 */
@Composable
fun MaskedViewFour(
    holeStart: Offset,
    holeEnd: Offset,
    noticeImage: Painter,
    textValue: String,
    cornerRadius: Dp = 8.dp,
    fillColor: Color = colorResource(id = R.color.fav_click_color),
    isShowMainGuide: MutableState<Int>
) {
    // 转换圆角为像素单位
    val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.toPx() }

    // Same overlay as MaskedViewOne. Only the button row under the arrow differs: it combines skip
    // and advance, and it handles only step 4.
    val source = remember {
        MutableInteractionSource()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(source, null) {
                //不做任何事
            }
    ) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
        )
        Canvas(
            modifier = Modifier
                .fillMaxSize()
        ) {

            val path = Path().apply {
                addRoundRect(
                    RoundRect(
                        left = holeStart.x,
                        top = holeStart.y,
                        right = holeEnd.x,
                        bottom = holeEnd.y,
                        cornerRadius = CornerRadius(cornerRadiusPx)
                    )
                )
            }

            // Same cut-out as in MaskedViewOne: the full canvas minus the rounded hole gives the
            // dimmed area.
            val clipPath = Path().apply {
                addRect(size.toRect())
            }.apply {
                op(
                    this,
                    path,
                    PathOperation.Difference
                )
            }
            drawPath(
                path = clipPath,
                color = fillColor
            )

        }

        // 引导文案
        Column(
            modifier = Modifier
                .fillMaxSize()
                .offset(y = (DensityUtils.px2dp(holeEnd.y) + 4).dp)
        ) {
            // The arrow starts 4dp below the hole, the same placement as in MaskedViewOne.
            Image(
                painter = noticeImage,
                contentDescription = "引导指示箭头",
                modifier = Modifier.fillMaxWidth(1f)
            )


            // The row is right-aligned with a 28dp end inset. The skip button is placed to the
            // left of the advance button, 12dp apart.
            Row(
                modifier = Modifier
                    .align(alignment = Alignment.End)
                    .padding(top = 8.dp, end = 28.dp)
            ) {

                Text(
                    text = "跳过指引",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .border(1.dp, Color.White, RoundedCornerShape(30.dp))
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .clickable {
                            // Skip sets -1 regardless of the current step.
                            isShowMainGuide.value = -1
                        },
                    color = colorResource(id = R.color.white),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )


                Text(
                    text = textValue,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .background(Color.White, RoundedCornerShape(30.dp))
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .clickable {
                            // The advance button moves only from step 4 to 5. At any other value
                            // the tap does nothing.
                            if (isShowMainGuide.value == 4) {
                                isShowMainGuide.value = 5
                            }
                        },
                    color = colorResource(id = R.color.dialog_main_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )

            }


        }

    }
}


/**
 * Final guide overlay, with the content stacked above the hole instead of below it. Its buttons
 * either finish the guide from step 5 or restart it at step 1.
 */
@Composable
fun MaskedViewFive(
    holeStart: Offset,
    holeEnd: Offset, // 第一个参数(0,0)，在左上角，从左到右，从上到下
    noticeImage: Painter,
    textValue: String,
    cornerRadius: Dp = 8.dp,
    fillColor: Color = colorResource(id = R.color.fav_click_color),
    isShowMainGuide: MutableState<Int>
) {
    // 转换圆角为像素单位
    val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.toPx() }

    val source = remember {
        MutableInteractionSource()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(source, null) {
                //不做任何事
            }
    ) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
        )
        // Draws the same dimmed backdrop with a hole as the other two overlays.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
        ) {

            val path = Path().apply {
                addRoundRect(
                    RoundRect(
                        left = holeStart.x,
                        top = holeStart.y,
                        right = holeEnd.x,
                        bottom = holeEnd.y,
                        cornerRadius = CornerRadius(cornerRadiusPx)
                    )
                )
            }

            val clipPath = Path().apply {
                addRect(size.toRect())
            }.apply {
                op(
                    this,
                    path,
                    PathOperation.Difference
                )
            }
            drawPath(
                path = clipPath,
                color = fillColor
            )

        }

        // 引导文案
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = (DensityUtils.px2dp(ScreenUtils.getScreenHeight() - holeStart.y) + 4).dp),
            verticalArrangement = Arrangement.Bottom
        ) {


            // The Column has bottom arrangement and bottom padding equal to the screen height
            // minus holeStart.y, converted to dp, plus 4dp. Example: screen 2340px and holeStart.y
            // = 1800 give 540px, which is 180dp at density 3, so the padding is 184dp. This row
            // sits above the arrow, and the arrow sits just above the hole.
            Row(
                modifier = Modifier
                    .align(alignment = Alignment.End)
                    .padding(end = 28.dp,bottom= 8.dp)
            ) {

                // This button writes step 1, the first value handled by MaskedViewOne, so tapping
                // it restarts the guide from the beginning.
                Text(
                    text = "重新学习",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .border(1.dp, Color.White, RoundedCornerShape(30.dp))
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .clickable {
                            isShowMainGuide.value = 1
                        },
                    color = colorResource(id = R.color.white),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )


                // The advance button is right-aligned next to the restart button.
                Text(
                    text = textValue,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .background(Color.White, RoundedCornerShape(30.dp))
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .clickable {
                            // The guide ends only when the step is 5. At any other value the tap
                            // changes nothing.
                            if (isShowMainGuide.value == 5) {
                                isShowMainGuide.value = -1
                            }
                        },
                    color = colorResource(id = R.color.dialog_main_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )

            }

            // 提示语
            Image(
                painter = noticeImage,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .fillMaxWidth(1.0f),
                contentDescription = "引导指示箭头",
                alignment = Alignment.CenterEnd
            )

        }
    }
}
