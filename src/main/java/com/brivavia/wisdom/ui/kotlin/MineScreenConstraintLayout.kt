/*
 * Draws a profile-style menu screen as one composable: a cropped background image and a small
 * corner icon sit behind a column of shortcuts and settings rows. The top row holds up to three
 * icon-over-label shortcuts, and a list of full-width rows follows beneath a divider. Each
 * clickable area passes its own identifier string to onClickCallback, so the caller decides what
 * every tap does. The value of userRole decides whether the face shortcut and the mail row appear,
 * and emailNum sets the count shown on the mail row.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.kotlin.ext.getDefaultScreenDimens
import com.brivavia.wisdom.ui.kotlin.item.CustomHorizontalLine

/**
 * The caller's modifier is chained into every Image built here, not into the outer layout. The
 * cardFunction, faceGatherFunction, usageGuideFunction, mailFunction, opinionFunction,
 * clearFunction and aboutFunction strings are handed back unchanged through onClickCallback, so if
 * two of them are equal the caller cannot tell those taps apart.
 */
@Composable
fun MineScreenConstraintLayout(
    modifier: Modifier,
    cardDownIcon: Painter,
    userRole: MutableState<String>,
    onClickCallback: (String) -> Unit,
    cardFunction: String,
    faceGatherFunction: String,
    usageGuideFunction: String,
    mailFunction: String,
    emailNum: Int,
    opinionFunction: String,
    clearFunction: String,
    aboutFunction: String
) {
    // The layout wraps its height to its content, so its parent.bottom is the bottom of the
    // tallest child, which is normally the menu Column, not a fixed screen edge.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {

        // The background is declared first, so the later children draw on top of it.
        val cardBackground = createRef()
        Image(
            painterResource(id = R.mipmap.ic_mine_card_background), contentDescription = null,
            modifier.constrainAs(cardBackground) {
                // With width set to fillToConstraints, the image stretches from start to end and
                // bias 0f has no visible effect; it is pinned to the top with no margin.
                linkTo(start = parent.start, end = parent.end, bias = 0f)
                top.linkTo(parent.top, margin = 0.dp)
                width = Dimension.fillToConstraints
                // The height is a fixed 110dp whatever the content, and Crop scales the artwork to
                // cover that box, trimming any overflow instead of letting it fall short.
                height = Dimension.value(110.dp)
            },
            contentScale = ContentScale.Crop
        )
        // A separate 18dp-wide icon supplied by the caller, placed independently of the menu rows.
        val cardDown = createRef()
        Image(
            painter = cardDownIcon, contentDescription = null,
            modifier = modifier
                .width(18.dp)
                .constrainAs(cardDown) {
                    // Bias 1f pushes it to the end edge, and it sits 10dp above the layout's
                    // bottom, so it moves whenever the menu below grows or shrinks.
                    linkTo(start = parent.start, end = parent.end, bias = 1f)
                    bottom.linkTo(parent.bottom, margin = 10.dp)
                },
            contentScale = ContentScale.Crop,
        )

        // The Column has no constrainAs call, so ConstraintLayout places it at the top-start
        // corner, overlapping the background image, which stays behind it.
        Column(modifier = Modifier.fillMaxWidth()) {
            // In the shortcut row, every visible item takes weight 1f and therefore an equal
            // share. For example, on a 360dp-wide screen minus 20dp of horizontal padding, two
            // items get 170dp each and three get about 113.3dp each.
            Row(
                modifier = Modifier.padding(
                    start = 10.dp, top = getDefaultScreenDimens().heightSize28,
                    end = 10.dp, bottom = getDefaultScreenDimens().heightSize18
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Clicking anywhere in this column, icon or label, sends cardFunction. The icon's
                // width and height both use widthSize40, so it stays square.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            onClickCallback.invoke(cardFunction)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painterResource(id = R.mipmap.ic_mine_card),
                        contentDescription = null,
                        modifier = modifier
                            .padding(bottom = 8.dp)
                            .width(getDefaultScreenDimens().widthSize40)
                            .height(getDefaultScreenDimens().widthSize40),
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = "校园一卡通",
                        color = colorResource(id = R.color.dialog_default_action_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
                // Reading userRole.value during composition means this row recomposes when the
                // state changes. The face shortcut is left out only when the value equals "教职工"
                // exactly, and any other value, including an empty one, shows it.
                if (userRole.value != "教职工") {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                // Sends faceGatherFunction, and only while this column is
                                // composed.
                                onClickCallback.invoke(faceGatherFunction)
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painterResource(id = R.mipmap.ic_mine_face),
                            contentDescription = null,
                            modifier = modifier
                                .padding(bottom = 8.dp)
                                .width(getDefaultScreenDimens().widthSize40)
                                .height(getDefaultScreenDimens().widthSize40),
                            contentScale = ContentScale.Crop
                        )
                        Text(
                            text = "人脸采集",
                            color = colorResource(id = R.color.dialog_default_action_color),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                }
                // The guide shortcut is always shown and takes whatever share of the row the
                // weights give it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            onClickCallback.invoke(usageGuideFunction)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painterResource(id = R.mipmap.ic_mine_use_info),
                        contentDescription = null,
                        modifier = modifier
                            .padding(bottom = 8.dp)
                            .width(getDefaultScreenDimens().widthSize40)
                            .height(getDefaultScreenDimens().widthSize40),
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = "使用指南",
                        color = colorResource(id = R.color.dialog_default_action_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
            // The divider's vertical padding is half of heightSize14, computed by dividing that Dp
            // value by 2.
            CustomHorizontalLine(verticalPadding = getDefaultScreenDimens().heightSize14 / 2)
            // The mail row is hidden only when userRole.value equals "学生" exactly. The same state
            // drives the face shortcut condition above, so a value equal to neither string shows
            // both items.
            if (userRole.value != "学生") {
                // The Box wraps a Row that fills the maximum width, so the whole row width
                // responds to the tap, not only the icon and text.
                Box(
                    modifier = Modifier.clickable {
                        onClickCallback.invoke(mailFunction)
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Start, end, top and bottom padding are set one by one here. The values match
                    // the vertical and horizontal pairs used in the next two rows.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = getDefaultScreenDimens().widthSize24,
                                end = getDefaultScreenDimens().widthSize24,
                                top = getDefaultScreenDimens().heightSize20,
                                bottom = getDefaultScreenDimens().heightSize20
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The list icons are square at widthSize16, with widthSize12 of end
                        // padding separating them from the label.
                        Image(
                            painter = painterResource(id = R.mipmap.ic_mine_mail),
                            contentDescription = null,
                            modifier = modifier
                                .padding(end = getDefaultScreenDimens().widthSize12)
                                .width(getDefaultScreenDimens().widthSize16)
                                .height(getDefaultScreenDimens().widthSize16),
                            contentScale = ContentScale.Fit
                        )
                        Text(
                            text = "我的邮箱",
                            color = colorResource(id = R.color.dialog_default_action_color),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                        // A positive emailNum is shown as right-aligned text; for example, 3 shows
                        // "3". Zero or a negative number shows blank text. Both branches keep
                        // weight 1f, so the chevron stays at the end of the row either way.
                        if (emailNum > 0) {
                            // weight(1f) makes this Text take all the space left after the icon,
                            // label and chevron. TextAlign.End then pushes the number against the
                            // chevron, with a 4dp gap.
                            Text(
                                text = emailNum.toString(),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 4.dp),
                                color = colorResource(id = R.color.dialog_default_light_gray4),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.End
                            )
                        } else
                            Text(
                                text = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 4.dp),
                                color = colorResource(id = R.color.dialog_default_light_gray4),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.End
                            )
                        // The trailing chevron follows the weighted text, so it always ends up at
                        // the row's end edge.
                        Image(
                            painter = painterResource(id = R.drawable.ic_right),
                            contentDescription = null,
                            modifier = modifier
                                .width(getDefaultScreenDimens().widthSize16)
                                .height(getDefaultScreenDimens().widthSize16),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
            // Clicking anywhere across the row sends opinionFunction. This row and the two after
            // it are shown for every userRole.
            Box(
                modifier = Modifier.clickable {
                    onClickCallback.invoke(opinionFunction)
                },
                contentAlignment = Alignment.TopStart
            ) {
                // The symmetric vertical and horizontal padding gives the same spacing as the mail
                // row's four separate values.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            vertical = getDefaultScreenDimens().heightSize20,
                            horizontal = getDefaultScreenDimens().widthSize24
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_mine_recommend),
                        contentDescription = null,
                        modifier = modifier
                            .padding(end = getDefaultScreenDimens().widthSize12)
                            .width(getDefaultScreenDimens().widthSize16)
                            .height(getDefaultScreenDimens().widthSize16),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = "意见反馈",
                        color = colorResource(id = R.color.dialog_default_action_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // The empty text is used only as a weighted spacer. Removing it, or its
                    // weight, would let the chevron sit right after the label instead of at the
                    // end.
                    Text(
                        text = "",
                        modifier = Modifier
                            .weight(1f),
                        color = colorResource(id = R.color.dialog_default_light_gray4),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.End
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_right),
                        contentDescription = null,
                        modifier = modifier
                            .width(getDefaultScreenDimens().widthSize16)
                            .height(getDefaultScreenDimens().widthSize16),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // Clicking this row sends clearFunction. Its layout is the same as the row above, with
            // only the icon, label and identifier changed.
            Box(
                modifier = Modifier.clickable {
                    onClickCallback.invoke(clearFunction)
                },
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            vertical = getDefaultScreenDimens().heightSize20,
                            horizontal = getDefaultScreenDimens().widthSize24
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_mine_clear),
                        contentDescription = null,
                        modifier = modifier
                            .padding(end = getDefaultScreenDimens().widthSize12)
                            .width(getDefaultScreenDimens().widthSize16)
                            .height(getDefaultScreenDimens().widthSize16),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = "清除缓存",
                        color = colorResource(id = R.color.dialog_default_action_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // This is the same empty weighted spacer that keeps the chevron at the end
                    // edge.
                    Text(
                        text = "",
                        modifier = Modifier
                            .weight(1f),
                        color = colorResource(id = R.color.dialog_default_light_gray4),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.End
                    )
                    // The chevron carries no padding of its own; the end padding of the
                    // surrounding Row sets its distance from the edge.
                    Image(
                        painter = painterResource(id = R.drawable.ic_right),
                        contentDescription = null,
                        modifier = modifier
                            .width(getDefaultScreenDimens().widthSize16)
                            .height(getDefaultScreenDimens().widthSize16),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // The last row sends aboutFunction when tapped.
            Box(
                modifier = Modifier.clickable {
                    onClickCallback.invoke(aboutFunction)
                },
                contentAlignment = Alignment.TopStart
            ) {
                // Unlike the other rows, the bottom padding here is heightSize32 rather than
                // heightSize20. This sets the space below the last row, and through it the height
                // of the whole ConstraintLayout, which in turn moves the corner icon pinned to the
                // bottom.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = getDefaultScreenDimens().widthSize24,
                            top = getDefaultScreenDimens().heightSize20,
                            end = getDefaultScreenDimens().widthSize24,
                            bottom = getDefaultScreenDimens().heightSize32
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_mine_info),
                        contentDescription = null,
                        modifier = modifier
                            .padding(end = getDefaultScreenDimens().widthSize12)
                            .width(getDefaultScreenDimens().widthSize16)
                            .height(getDefaultScreenDimens().widthSize16),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = "关于我们",
                        color = colorResource(id = R.color.dialog_default_action_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // This spacer with weight 1f keeps the chevron aligned with the chevrons in
                    // the rows above.
                    Text(
                        text = "",
                        modifier = Modifier
                            .weight(1f),
                        color = colorResource(id = R.color.dialog_default_light_gray4),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.End
                    )
                    // This row's chevron shares the same drawable and widthSize16 sizing as the
                    // other rows.
                    Image(
                        painter = painterResource(id = R.drawable.ic_right),
                        contentDescription = null,
                        modifier = modifier
                            .width(getDefaultScreenDimens().widthSize16)
                            .height(getDefaultScreenDimens().widthSize16),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
