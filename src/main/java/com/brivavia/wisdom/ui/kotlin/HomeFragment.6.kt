package com.brivavia.wisdom.ui.kotlin

import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.blankj.utilcode.util.RegexUtils
import com.hjq.toast.ToastUtils
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.NewsPreviewInfo
import com.brivavia.wisdom.bean.kotlin.TableItem
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity
import com.brivavia.wisdom.ui.activity.xxwj.ServiceNewsListActivity
import com.brivavia.wisdom.ui.kotlin.ext.defaultScreenDimens
import com.brivavia.wisdom.ui.kotlin.item.CustomHorizontalLine
import com.brivavia.wisdom.utils.TimeUtils
import com.brivavia.wisdom.utils.ToolUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 在协程中把 pager 滚动到指定页
@OptIn(ExperimentalFoundationApi::class)
private fun launchStudentPagerScroll(
    scope: CoroutineScope,
    state: androidx.compose.foundation.pager.PagerState,
    page: Int
) {
    // animateScrollToPage suspends, so it runs in scope, and this function returns before the
    // animation ends.
    scope.launch { state.animateScrollToPage(page) }
}

/**
 * 学生首页 HorizontalPager 的单页：展示当前分类的新闻预览。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerScope.studentPagerPage(
            model: MainViewModel,
    list: List<TableItem>,
    i: Int
    ) {
        // i must be a valid index into list, or this throws. The list needs at least as many
        // entries as the pager has pages. An id other than the four known ones gives an empty news
        // list.
        HomeNewsPreviewScreen(model = model, type = list[i].id)
}

/**
 * 学生首页新闻 Tab 的具体内容 Composable。
 *
 * [type] 是分类 ID（"11"/"12"/"13"/"25" 对应不同新闻类目），用于：
 * - 选占位图片
 * - 选 [model] 中的哪个新闻列表
 * - 跳转到新闻列表页时透传类型
 *
 * 渲染结构：
 * 1. 每条新闻一张「配图 / 标题 / 日期」三段式 ConstraintLayout 卡片，点击打开新闻网页。
 * 2. 底部居中的「更多精彩内容」按钮 → 跳到 [ServiceNewsListActivity]。
 *
 * 关于图片加载：
 * - 用 [AsyncImage] 异步加载，`error` / `placeholder` 都指向同一张占位图。
 */
@Composable
fun HomeNewsPreviewScreen(
    modifier: Modifier = Modifier,
    model: MainViewModel = viewModel(),
    type: String,
) {
    // 占位图按分类各不相同
    val res = when (type) {
        "11" -> R.mipmap.ic_placeholder_11
        "12" -> R.mipmap.ic_placeholder_12
        "13" -> R.mipmap.ic_placeholder_13
        "25" -> R.mipmap.ic_placeholder_25
        else -> R.mipmap.ic_placeholder_5
    }

    // 根据 type 选对应的 StateFlow 列表，并通过 collectAsStateWithLifecycle 转成 Compose State
    val k: List<NewsPreviewInfo> = when (type) {
        "11" -> model.newsList1.collectAsStateWithLifecycle().value
        "12" -> model.newsList2.collectAsStateWithLifecycle().value
        "13" -> model.newsList3.collectAsStateWithLifecycle().value
        "25" -> model.newsList4.collectAsStateWithLifecycle().value
        else -> emptyList()
    }
    val context = LocalContext.current
    // Only the Column gets a plain Modifier. The caller's modifier is applied to every card and to
    // the image, texts and arrow inside it.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every item is composed at once with no lazy list. When k is empty, only the "more"
        // button shows.
        for (info in k) {
            ConstraintLayout(
                modifier = modifier
                    .padding(vertical = 6.dp)
                    .fillMaxWidth()
                    .clickable {
                        // 跳转到 WebActivity 加载新闻正文
                        if (RegexUtils.isURL(info.linkUrl)) {
                            // Only links that pass RegexUtils.isURL open WebActivity, which gets
                            // the fixed tag "详情" and the link under "url".
                            context.startActivity(
                                Intent(context, WebActivity::class.java)
                                    .putExtra("tag", "详情")
                                    .putExtra("url", info.linkUrl))
                        } else {
                            // An invalid link opens nothing, and the user sees only this toast.
                            ToastUtils.show("无效的新闻链接")
                        }
                    }
            ) {
                // ConstraintLayout createRefs：拿到三个 ref，分别用于图片 / 标题 / 时间
                val (image, title, time) = createRefs()
                // While loading and on failure, the card shows the same placeholder for its type.
                // The 6dp rounding is applied to the already constrained size.
                AsyncImage(
                    model = info.atcPicUrl,
                    contentDescription = null,
                    modifier = modifier
                        .width(defaultScreenDimens.widthSize126)
                        .height(defaultScreenDimens.heightSize84)
                        .constrainAs(image) {
                            start.linkTo(parent.start)
                        }
                        .clip(RoundedCornerShape(6.dp)),
                    placeholder = painterResource(res),
                    error = painterResource(res),
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = info.titleFirst,
                    modifier = modifier
                        .padding(start = defaultScreenDimens.widthSize12)
                        .constrainAs(title) {
                            // The title's bottom and the time's top are linked to each other and
                            // not to the parent's top or bottom. Their vertical position comes
                            // only from this pair.
                            start.linkTo(image.end)
                            end.linkTo(parent.end)
                            bottom.linkTo(time.top)
                            // The title spans from the image's end to the parent's end, so two
                            // lines fill that width before the ellipsis cuts in.
                            width = Dimension.fillToConstraints // 让标题宽度吃满可用空间
                        },
                    fontSize = 14.sp,
                    lineHeight = 1.3f * 14.sp, // 行高 1.3 倍
                    color = colorResource(R.color.text_color1),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Text(
                    text = TimeUtils.getTimeForLong(
                        ToolUtils.getLongParse(info.addtime), "yyyy-MM-dd"),
                    modifier = modifier
                        .padding(start = defaultScreenDimens.widthSize12)
                        .constrainAs(time) {
                            start.linkTo(image.end)
                            end.linkTo(parent.end)
                            top.linkTo(title.bottom)
                            width = Dimension.fillToConstraints
                        },
                    fontSize = 12.sp,
                    color = colorResource(R.color.dialog_default_light_gray4),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // 「更多精彩内容」按钮：底部居中，带横线 + 文字 + 双箭头
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .clickable {
                    // The list screen receives the same type under the key "type", so it opens on
                    // the category shown here.
                    context.startActivity(
                        Intent(context, ServiceNewsListActivity::class.java)
                            .putExtra("type", type)
                    ) },
            contentAlignment = Alignment.Center
        ) {
            // A Box draws its children in order, so this line sits underneath the Row that
            // follows. Swapping the two would draw the line across the text.
            CustomHorizontalLine()
            // The white background covers the middle of the line behind the label, so the line
            // shows only on either side of the text.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(colorResource(R.color.white))
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "更多精彩内容",
                    fontSize = 12.sp,
                    color = colorResource(R.color.dialog_default_light_gray4),
                    fontWeight = FontWeight.Normal,
                )
                // The arrow is tinted with the same color as the label text.
                Image(
                    painter = painterResource(R.drawable.ic_double_right),
                    contentDescription = null,
                    modifier = modifier
                        .width(defaultScreenDimens.widthSize12)
                        .height(defaultScreenDimens.widthSize12),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(colorResource(R.color.dialog_default_light_gray4))
                )
            }
        }
    }
}
