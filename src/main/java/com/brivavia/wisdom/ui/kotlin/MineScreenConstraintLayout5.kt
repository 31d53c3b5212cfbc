/*
 * Draws the "Mine" profile panel: a card background image and a small down icon sit at the top of
 * a ConstraintLayout, and a column of shortcut tiles and menu rows is drawn over them. Every
 * tappable tile or row calls the one onClickCallback with its own function string, so the caller
 * decides what each tap does by what it passes in. The userRole state decides which entries
 * appear, and emailNum only sets the count text on the mailbox row. All spacing and icon sizes
 * come from getDefaultScreenDimens(), apart from a few fixed dp values.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.kotlin.ext.getDefaultScreenDimens
import com.brivavia.wisdom.ui.kotlin.item.CustomHorizontalLine

/**
 * The function string parameters are passed back unchanged to onClickCallback on a tap, so each
 * must be something the caller can tell apart from the others. Because userRole is read through
 * .value during composition, a change to it recomposes this panel and shows or hides the
 * role-dependent entries.
 */
@Composable
internal fun MineScreenConstraintLayout5(modifier: Modifier, cardDownIcon: Painter, userRole: MutableState<String>, onClickCallback: (String) -> Unit, cardFunction: String, faceGatherFunction: String, usageGuideFunction: String, mailFunction: String, emailNum: Int, opinionFunction: String, clearFunction: String, aboutFunction: String) = ConstraintLayout(modifier = modifier, content = {
    val cardBackground = createRef()
    Image(painter = painterResource(id = R.mipmap.ic_mine_card_background), contentDescription = null, contentScale = ContentScale.Crop, modifier = modifier.constrainAs(cardBackground) {
        // Pinning top and end only, with no size given, lets the cropped background keep its own
        // size and hang from the top-right corner.
        top.linkTo(parent.top)
        end.linkTo(parent.end)
    })

    val cardDown = createRef()
    Image(painter = cardDownIcon, contentDescription = null, contentScale = ContentScale.Crop, modifier = modifier.width(18.dp).constrainAs(cardDown) {
        // Linking start and end to the parent together centres the 18dp-wide icon horizontally
        // across the top edge.
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    })

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The Column holding this row has no constraints of its own, so ConstraintLayout places it
        // at the top-start; it is declared after the images and is therefore drawn on top of them.
        Row(modifier = Modifier.padding(start = 10.dp, top = getDefaultScreenDimens().heightSize28, end = 10.dp, bottom = getDefaultScreenDimens().heightSize18), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // remember keyed on the callback and the function string keeps the same click lambda
            // across recompositions, and builds a new one only when one of those two inputs
            // changes; the other tiles and rows use the same pattern.
            Column(modifier = Modifier.weight(1f).clickable(onClick = remember(onClickCallback, cardFunction) { { onClickCallback(cardFunction) } }), horizontalAlignment = Alignment.CenterHorizontally) {
                // Width and height both use widthSize40, so the icon stays square even when the
                // screen's width and height scales differ.
                Image(painter = painterResource(id = R.mipmap.ic_mine_card), contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.padding(bottom = 8.dp).width(getDefaultScreenDimens().widthSize40).height(getDefaultScreenDimens().widthSize40))
                Text(text = "校园一卡通", color = colorResource(id = R.color.dialog_default_action_color), fontSize = 12.sp, fontWeight = FontWeight.Normal)
            }
            // Face capture is not offered to staff
            if (userRole.value != "教职工") {
                // Each tile has weight(1f), so the tiles share the row equally; with this tile
                // left out the remaining two tiles each take half the width instead of a third.
                Column(modifier = Modifier.weight(1f).clickable(onClick = remember(onClickCallback, faceGatherFunction) { { onClickCallback(faceGatherFunction) } }), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painter = painterResource(id = R.mipmap.ic_mine_face), contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.padding(bottom = 8.dp).width(getDefaultScreenDimens().widthSize40).height(getDefaultScreenDimens().widthSize40))
                    Text(text = "人脸采集", color = colorResource(id = R.color.dialog_default_action_color), fontSize = 12.sp, fontWeight = FontWeight.Normal)
                }
            }
            // This tile is always shown, so the row holds two or three tiles depending on the
            // role.
            Column(modifier = Modifier.weight(1f).clickable(onClick = remember(onClickCallback, usageGuideFunction) { { onClickCallback(usageGuideFunction) } }), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(id = R.mipmap.ic_mine_use_info), contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.padding(bottom = 8.dp).width(getDefaultScreenDimens().widthSize40).height(getDefaultScreenDimens().widthSize40))
                Text(text = "使用指南", color = colorResource(id = R.color.dialog_default_action_color), fontSize = 12.sp, fontWeight = FontWeight.Normal)
            }
        }
        // The divider gets half of heightSize14 as its vertical padding.
        CustomHorizontalLine(verticalPadding = getDefaultScreenDimens().heightSize14 / 2)

        // Students have no mailbox entry
        if (userRole.value != "学生") {
            // The whole Box is the click target, so a tap anywhere across the full-width row,
            // padding included, sends mailFunction.
            Box(modifier = Modifier.clickable(onClick = remember(onClickCallback, mailFunction) { { onClickCallback(mailFunction) } }), contentAlignment = Alignment.TopStart) {
                // These explicit start, top, end and bottom values equal the horizontal and
                // vertical padding used by the rows below, so all menu rows have the same height.
                Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = getDefaultScreenDimens().widthSize24, top = getDefaultScreenDimens().heightSize20, end = getDefaultScreenDimens().widthSize24, bottom = getDefaultScreenDimens().heightSize20), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(id = R.mipmap.ic_mine_mail), contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier.padding(end = getDefaultScreenDimens().widthSize12).width(getDefaultScreenDimens().widthSize16).height(getDefaultScreenDimens().widthSize16))
                    Text(text = "我的邮箱", color = colorResource(id = R.color.dialog_default_action_color), fontSize = 14.sp, fontWeight = FontWeight.Normal)
                    // Only a positive count is shown; for example emailNum = 3 shows "3", while 0
                    // or a negative value falls through to the blank text.
                    if (emailNum > 0) {
                        // weight(1f) makes the count take up all the free space, and TextAlign.End
                        // puts the number just to the left of the chevron.
                        Text(text = emailNum.toString(), modifier = Modifier.weight(1f).padding(end = 4.dp), textAlign = TextAlign.End, color = colorResource(id = R.color.dialog_default_light_gray4), fontSize = 14.sp, fontWeight = FontWeight.Normal)
                    } else {
                        // The blank text keeps the same weight as the count text, so the chevron
                        // stays at the right edge when no count is shown.
                        Text(text = "", modifier = Modifier.weight(1f).padding(end = 4.dp), textAlign = TextAlign.End, color = colorResource(id = R.color.dialog_default_light_gray4), fontSize = 14.sp, fontWeight = FontWeight.Normal)
                    }
                    // The chevron is the same size as the leading icon, and the weighted text
                    // before it keeps it at the end of the row.
                    Image(painter = painterResource(id = R.drawable.ic_right), contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier.width(getDefaultScreenDimens().widthSize16).height(getDefaultScreenDimens().widthSize16))
                }
            }
        }

        // Unlike the mailbox row, this row does not depend on the role, so every user sees it.
        Box(modifier = Modifier.clickable(onClick = remember(onClickCallback, opinionFunction) { { onClickCallback(opinionFunction) } }), contentAlignment = Alignment.TopStart) {
            Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = getDefaultScreenDimens().widthSize24, vertical = getDefaultScreenDimens().heightSize20), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.mipmap.ic_mine_recommend), contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier.padding(end = getDefaultScreenDimens().widthSize12).width(getDefaultScreenDimens().widthSize16).height(getDefaultScreenDimens().widthSize16))
                Text(text = "意见反馈", color = colorResource(id = R.color.dialog_default_action_color), fontSize = 14.sp, fontWeight = FontWeight.Normal)
                // This empty weighted text only fills space, pushing the chevron to the right
                // edge; it never shows a value.
                Text(text = "", modifier = Modifier.weight(1f), textAlign = TextAlign.End, color = colorResource(id = R.color.dialog_default_light_gray4), fontSize = 14.sp, fontWeight = FontWeight.Normal)
                Image(painter = painterResource(id = R.drawable.ic_right), contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier.width(getDefaultScreenDimens().widthSize16).height(getDefaultScreenDimens().widthSize16))
            }
        }
        // The tap only passes clearFunction back through the callback; any clearing of data is
        // left to whatever handles that string.
        Box(modifier = Modifier.clickable(onClick = remember(onClickCallback, clearFunction) { { onClickCallback(clearFunction) } }), contentAlignment = Alignment.TopStart) {
            Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = getDefaultScreenDimens().widthSize24, vertical = getDefaultScreenDimens().heightSize20), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.mipmap.ic_mine_clear), contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier.padding(end = getDefaultScreenDimens().widthSize12).width(getDefaultScreenDimens().widthSize16).height(getDefaultScreenDimens().widthSize16))
                Text(text = "清除缓存", color = colorResource(id = R.color.dialog_default_action_color), fontSize = 14.sp, fontWeight = FontWeight.Normal)
                // This is the same empty spacer text as in the feedback row, so this row lines up
                // with the rows above it.
                Text(text = "", modifier = Modifier.weight(1f), textAlign = TextAlign.End, color = colorResource(id = R.color.dialog_default_light_gray4), fontSize = 14.sp, fontWeight = FontWeight.Normal)
                Image(painter = painterResource(id = R.drawable.ic_right), contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier.width(getDefaultScreenDimens().widthSize16).height(getDefaultScreenDimens().widthSize16))
            }
        }
        // This is the last row in the column, and its click sends aboutFunction.
        Box(modifier = Modifier.clickable(onClick = remember(onClickCallback, aboutFunction) { { onClickCallback(aboutFunction) } }), contentAlignment = Alignment.TopStart) {
            // The bottom padding is heightSize32 instead of heightSize20, which leaves extra space
            // below the last row at the end of the panel.
            Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = getDefaultScreenDimens().widthSize24, top = getDefaultScreenDimens().heightSize20, end = getDefaultScreenDimens().widthSize24, bottom = getDefaultScreenDimens().heightSize32), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.mipmap.ic_mine_info), contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier.padding(end = getDefaultScreenDimens().widthSize12).width(getDefaultScreenDimens().widthSize16).height(getDefaultScreenDimens().widthSize16))
                Text(text = "关于我们", color = colorResource(id = R.color.dialog_default_action_color), fontSize = 14.sp, fontWeight = FontWeight.Normal)
                // The spacer text keeps this row's chevron in line with the chevrons of the rows
                // above.
                Text(text = "", modifier = Modifier.weight(1f), textAlign = TextAlign.End, color = colorResource(id = R.color.dialog_default_light_gray4), fontSize = 14.sp, fontWeight = FontWeight.Normal)
                Image(painter = painterResource(id = R.drawable.ic_right), contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier.width(getDefaultScreenDimens().widthSize16).height(getDefaultScreenDimens().widthSize16))
            }
        }

    }
})
