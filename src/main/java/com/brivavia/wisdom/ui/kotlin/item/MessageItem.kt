/*
 * Compose list-row building blocks: an online-message row (icon with an unread badge, then three
 * stacked texts), a news row (remote image beside a title and a description), a side category tab,
 * and a category section that lays its AuthBusiness entries out in a grid of SubFunctionItem
 * cells. Each item composable takes a click callback and passes it its own data item (the side tab
 * also passes its index). The outer container builds its own Modifier, and the caller's modifier
 * is chained onto the inner child elements.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil3.compose.AsyncImage
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.AuthBusiness
import com.brivavia.wisdom.bean.kotlin.DemoDataProvider
import com.brivavia.wisdom.bean.kotlin.NewsInfo
import com.brivavia.wisdom.bean.kotlin.OnlineMessageInfo
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem
import com.brivavia.wisdom.ui.kotlin.ext.defaultScreenDimens
import com.brivavia.wisdom.utils.ToolUtils
import com.brivavia.wisdom.view.kotlin.theme.MainTheme

/**
 * 首页消息(在线消息通知数据展示项)
 * @param item 当前数据对象
 * @param onClick 回调
 */
@Composable
fun OnlineMessageItem(
    item: OnlineMessageInfo = DemoDataProvider.onlineMessageList.first(),
    onClick: (info: OnlineMessageInfo) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // 排列Item组件
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(1f)
            .clickable { onClick(item) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically // 垂直居中
    ) {
        // This box holds only the icon and the badge, so its size comes from the icon and the
        // badge sits over the icon's top-end corner.
        ConstraintLayout(
            modifier = Modifier
        ) {
            // badgeRef is only attached when the badge is shown; an unused ref places nothing.
            val (imageRef, badgeRef) = createRefs()
            // 图片
            Image(
                painter = painterResource(item.iconLocal),
                contentDescription = "",
                modifier = modifier
                    .constrainAs(imageRef) {
                        // Linking to both top and bottom centres the icon vertically in the box.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .width(defaultScreenDimens.widthSize44)
                    .height(defaultScreenDimens.widthSize44)
            )

            // Copying into a local lets the null check below smart-cast unread for the rest of the
            // block.
            val unread = item.unread
            // Empty text is skipped here, before any parse, so no badge is drawn for "".
            if (unread != null && unread.value.isNotEmpty()) {
                // The badge appears only when the parsed count is above zero; for example "3"
                // shows a badge and "0" hides it.
                if (ToolUtils.getIntParse(unread.value) > 0) {
                    Badge(
                        modifier = modifier
                            .padding(0.5.dp)
                            .border(width = 0.5.dp, color = Color.White, shape = CircleShape)
                            .padding(0.5.dp)
                            .constrainAs(badgeRef) {
                                // Pins the badge to the top-end corner of the icon box.
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                            },
                        containerColor = colorResource(R.color.service_home_top_unread),
                        contentColor = Color.White
                    ) {
                        // Displays the original string rather than the parsed number.
                        Text(unread.value)
                    }
                }
            }
        }

        // Text column to the right of the icon, with a 16dp gap from it.
        ConstraintLayout(
            modifier = Modifier.padding(start = 16.dp)
        ) {
            // The three texts form a vertical stack: title, then preSubtitle, then subtitle.
            val (titleRef, subtitleRef, preSubtitleRef) = createRefs()
            // 标题
            Text(
                text = item.titleLabel,
                modifier = modifier.constrainAs(titleRef) {
                    // No horizontal link is set, so the title sits at the parent's start.
                    top.linkTo(parent.top)
                },
                color = colorResource(R.color.dialog_default_action_color),
                fontSize = 14.sp,
                // 字体粗细
                fontWeight = FontWeight.Medium,
                // 文字位置居中
                textAlign = TextAlign.Center,
                // 文字超出最大行数和宽度后，显示省略号
                overflow = TextOverflow.Ellipsis,
                // 换行
                softWrap = false,
                maxLines = 2
            )

            // 副标题
            Text(
                text = item.preSubtitle,
                modifier = modifier.padding(top = 4.dp).constrainAs(preSubtitleRef) {
                    // The padding comes before constrainAs, so the 4dp gap is part of this text's
                    // own measured size.
                    top.linkTo(titleRef.bottom)
                },
                color = colorResource(item.textLabelColor),
                fontSize = 12.sp,
                // 字体粗细
                fontWeight = FontWeight.Normal,
                // 文字位置居中
                textAlign = TextAlign.Center,
                // 文字超出最大行数和宽度后，显示省略号
                overflow = TextOverflow.Ellipsis,
                // 换行
                softWrap = false,
                maxLines = 2
            )

            // 内容描述
            Text(
                text = item.subtitle.value,
                modifier = modifier.padding(top = 4.dp).constrainAs(subtitleRef) {
                    // Stacks under preSubtitle and aligns with the title's start edge.
                    top.linkTo(preSubtitleRef.bottom)
                    start.linkTo(titleRef.start)
                },
                color = colorResource(R.color.dialog_default_light_gray4),
                fontSize = 12.sp,
                // 字体粗细
                fontWeight = FontWeight.Normal,
                // 文字位置居中
                textAlign = TextAlign.Center,
                // 文字超出最大行数和宽度后，显示省略号
                overflow = TextOverflow.Ellipsis,
                // 换行
                softWrap = false,
                maxLines = 2
            )
        }
    }
}

/***
 * 新闻列表展示子项
 * @param item 当前详情信息
 * @param onClickAction 点击回调
 */
@Composable
fun NewsInfoListItem(item: NewsInfo, onClickAction: (info: NewsInfo) -> Unit, modifier: Modifier = Modifier) {
    // The whole row is clickable and hands the tapped NewsInfo to onClickAction.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 10.dp, bottom = 4.dp)
            .clickable {
                onClickAction(item)
            }
    ) {
        val (imageRef, titleRef, subtitleRef, spaceRef) = createRefs()
        // Coil loads imgUrl asynchronously into a fixed 126×84dp slot, so the row height stays the
        // same whatever image arrives.
        AsyncImage(
            model = item.imgUrl, contentDescription = "",
            modifier = modifier
                .width(126.dp)
                .height(84.dp)
                .constrainAs(imageRef) {
                    // Centres the image vertically in the row.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
        )

        // 标题
        Text(
            text = item.titleLabel,
            modifier = modifier.constrainAs(titleRef) {
                // Starts 10dp after the image; with fillToConstraints the title takes all the
                // width between the image and the parent's end, and it ellipsizes when it runs
                // longer.
                start.linkTo(imageRef.end, 10.dp)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                // Title and subtitle link to each other top-to-bottom, forming a vertical chain
                // between the parent's top and the image's bottom.
                bottom.linkTo(subtitleRef.top)
                width = Dimension.fillToConstraints
            },
            color = colorResource(R.color.dialog_default_action_color),
            fontSize = 14.sp,
            // 字体粗细
            fontWeight = FontWeight.Bold,
            // 文字位置居中
            textAlign = TextAlign.Center,
            // 文字超出最大行数和宽度后，显示省略号
            overflow = TextOverflow.Ellipsis,
            // 换行
            softWrap = false,
            maxLines = 2
        )

        // 内容描述
        Text(
            text = item.subtitle,
            modifier = modifier.padding(top = 4.dp).constrainAs(subtitleRef) {
                start.linkTo(imageRef.end, 10.dp)
                end.linkTo(parent.end)
                top.linkTo(titleRef.bottom)
                // Ending the chain at the image bottom keeps both texts within the image's height.
                bottom.linkTo(imageRef.bottom)
                width = Dimension.fillToConstraints
            },
            color = colorResource(R.color.dialog_default_light_gray4),
            fontSize = 12.sp,
            // 字体粗细
            fontWeight = FontWeight.Normal,
            // 文字位置居中
            textAlign = TextAlign.Center,
            // 文字超出最大行数和宽度后，显示省略号
            overflow = TextOverflow.Ellipsis,
            // 换行
            softWrap = false,
            maxLines = 2
        )
    }
}

/**
 * 功能分类列表侧边标题子项
 * @param modifier 自定义布局组件
 * @param item 当前标题数据
 */
@Composable
fun ServiceSideListItem(
    modifier: Modifier = Modifier,
    item: ServiceSideItem,
    index: Int,
    onClickAction: (item: ServiceSideItem?, index: Int) -> Unit,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp),
    backgroundColor: Int = R.color.white,
    textColor: Color = colorResource(R.color.dialog_default_action_color),
    fontWeight: FontWeight = FontWeight.Medium,
) {
    // The tab fills the space its parent gives it. The background is clipped to the given shape,
    // with square corners by default. Font size falls back to 14.sp when titleSize is null, and
    // the line height is 1.5× that size; for example 14sp gives 21sp.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().clickable {
            onClickAction(item, index)
        }.clip(shape).background(colorResource(backgroundColor))
    ) {
        // A single ref for the one text.
        val (nameRef) = createRefs()
        // 名称
        Text(
            text = item.name ?: "",
            modifier = modifier.padding(start = defaultScreenDimens.widthSize12, top = defaultScreenDimens.heightSize16,
                end = defaultScreenDimens.widthSize12, bottom = defaultScreenDimens.heightSize16)
                .constrainAs(nameRef) {
                // Linking top and bottom centres the name vertically, and the fixed paddings set
                // the tab's minimum height.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = textColor,
            fontSize = item.titleSize ?: 14.sp,
            // 字体粗细
            fontWeight = fontWeight,
            // 文字位置居中
            textAlign = TextAlign.Center,
            lineHeight = (item.titleSize ?: 14.sp) * 1.5f,
            // 文字超出最大行数和宽度后，显示省略号
            overflow = TextOverflow.Ellipsis,
            // 换行
            softWrap = false,
            maxLines = 2
        )
    }
}

/**
 * 功能分类列表内容子项
 * @param modifier 自定义布局组件
 * @param titleItem 标题数据
 * @param list 子功能列表数据
 * @param itemsPerRow 每行个数
 * @param onClickAction 点击事件回调
 */
@Composable
fun ServiceFunctionListItem(
    modifier: Modifier = Modifier,
    titleItem: ServiceSideItem,
    list: MutableList<AuthBusiness>?,
    itemsPerRow: Int = 3,
    onClickAction: (item: AuthBusiness) -> Unit
) {
    // 排列Item组件
    Column(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top, // 垂直起始位置
        horizontalAlignment = Alignment.Start // 水平起始位置
    ) {
        // Overlays the divider and the title, both centred. The title's white background hides the
        // line behind it, so the line looks broken around the title.
        Box(
            modifier = Modifier.padding(top = 16.dp),
            contentAlignment = Alignment.Center) {
            // 自定义分割线
            CustomHorizontalLine(horizontalPadding = defaultScreenDimens.widthSize10)

            // 标题
            Text(
                text = titleItem.name?:"",
                modifier = modifier
                    .background(colorResource(R.color.white))
                    .padding(start = 10.dp, top = 4.dp, end = 10.dp, bottom = 4.dp),
                color = colorResource(titleItem.titleColor?: R.color.dialog_default_action_color),
                fontSize = titleItem.titleSize?: 14.sp,
                // 字体粗细
                fontWeight = FontWeight.Bold,
                // 文字位置居中
                textAlign = TextAlign.Center,
                // 文字超出最大行数和宽度后，显示省略号
                overflow = TextOverflow.Ellipsis,
                // 换行
                softWrap = false,
                maxLines = 1
            )
        }

        // 渲染动态行数
        val totalItemCount = list?.size ?: 0
        // Ceiling division: 7 items at 3 per row gives (7+2)/3 = 3 rows, with one item in the last
        // row. itemsPerRow must be positive.
        val rowCount = if (totalItemCount == 0) 0 else (totalItemCount + itemsPerRow - 1) / itemsPerRow
        // A null or empty list draws only the titled divider.
        if (list != null && list.isNotEmpty()) {
            // One Row per computed row; rowIndex runs from 0 to rowCount-1.
            repeat(rowCount) { rowIndex ->
                Row(
                    modifier = modifier.padding(top = 20.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.Start, // 水平排列方式
                    verticalAlignment = Alignment.Top // 顶部对齐
                ) {
                    // Every row emits itemsPerRow cells, including a partly filled last row. Each
                    // cell has weight 1f, so every cell is 1/itemsPerRow of the row width, and
                    // columns stay aligned across rows.
                    repeat(itemsPerRow) { columnIndex ->
                        // 计算当前项的索引位置
                        val currentItemIndex = rowIndex * itemsPerRow + columnIndex
                        // propagateMinConstraints passes the cell's minimum size down to
                        // SubFunctionItem; cells past the end of the list stay empty but keep
                        // their width.
                        Box(modifier = Modifier.weight(1f, fill = true), contentAlignment = Alignment.TopStart, propagateMinConstraints = true) {
                            // 防止索引越界
                            if (currentItemIndex < list.size) {
                                // 子功能项
                                SubFunctionItem(list[currentItemIndex], onClickAction)
                            }
                        }
                    }
                }
            }

        }
    }
}

/* -------------------------------------------Preview-------------------------------------------- */
@Preview
@Composable
fun PreviewServiceFunctionListItem() {
    // Applies the theme but places no content, so this preview renders nothing.
    MainTheme {
    }
}
/* ---------------------------------------------------------------------------------------------- */
