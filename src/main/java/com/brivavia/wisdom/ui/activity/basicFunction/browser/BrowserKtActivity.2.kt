package com.brivavia.wisdom.ui.activity.basicFunction.browser

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.brivavia.wisdom.R

/**
 * Draws a 50dp header split 15% / 70% / 15% across the width, with the title centred between two
 * equal side slots.
 */
@Composable
fun HeaderLayout(
    title: String = "标题",
    rightText: String = "",
    leftText: String = "　　",
    backgroundColor: Color = colorResource(id = R.color.white),
    onLeftClick: (() -> Unit)? = null,
    onRightClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) {
            val (leftRef, titleRef, rightRef) = createRefs()

            // 左侧区域
            Row(
                modifier = Modifier
                    .constrainAs(leftRef) {
                        start.linkTo(parent.start)
                        width = Dimension.percent(0.15f)
                    }
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_service_right_dark_gray),
                    contentDescription = "返回图标",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 10.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.text_color1))
                )
                // The left text is drawn in white, so on the default white background it takes up
                // space without showing.
                Text(
                    text = leftText,
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = colorResource(R.color.white),
                    fontSize = 14.sp
                )
            }

            // 标题
            Text(
                text = title,
                modifier = Modifier
                    .constrainAs(titleRef) {
                        start.linkTo(leftRef.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The title links only to the left slot, so it stays in the same place
                        // whether or not the right slot is shown. For example, on a 360dp screen
                        // it spans 54dp to 306dp, less 4dp padding on each side, and is cut to one
                        // line with an ellipsis.
                        width = Dimension.percent(0.7f)
                    }
                    .padding(horizontal = 4.dp),
                color = colorResource(R.color.dialog_default_action_color),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // An empty rightText leaves the right 15% blank, with nothing clickable there.
            if (rightText.isNotEmpty()) {
                // 右侧区域
                Row(
                    modifier = Modifier
                        .constrainAs(rightRef) {
                            end.linkTo(parent.end)
                            width = Dimension.percent(0.15f)
                        }
                        .fillMaxHeight()
                        .clickable {
                            // With no onRightClick, a tap on the right slot does nothing.
                            onRightClick?.invoke()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The 50sp line height matches the 50dp bar only at the default font scale.
                    // Larger system font sizes push the text off-centre vertically.
                    Text(
                        text = rightText,
                        modifier = Modifier
                            .fillMaxSize(1.0f)
                            .padding(start = 10.dp, end = 10.dp),
                        color = colorResource(R.color.text_color1),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 50.sp,
                    )
                }
            }
        }
    }
}
