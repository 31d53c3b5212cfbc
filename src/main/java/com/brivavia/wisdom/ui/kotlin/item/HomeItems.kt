/*
 * Holds the home screens' composable building blocks: title bars, top function items with unread
 * badges, grid cells and the bottom navigation container. Every title bar goes through
 * HomeTitleBar, which lays out a weighted title followed by BarIcon actions. Grid items go through
 * FunctionCell, which picks either a local drawable or a remote image whose address comes from
 * iconUrl. Top items and the teacher title bar also report their window bounds into
 * caller-supplied MutableState holders, and keepBounds narrows those to the leftmost or rightmost
 * item of a row.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.AuthBusiness
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo
import com.brivavia.wisdom.utils.ToolUtils
import com.brivavia.wisdom.utils.Utils

/**
 * 服务端图标字段（文件信息JSON）对应的图片地址，没有图标时为null
 */
private fun iconUrl(mobileIcon: String?): String? {
    // A null or empty icon field returns null before any parsing, which makes AsyncImage show its
    // fallback image.
    if (mobileIcon.isNullOrEmpty()) return null
    val url = Utils.getIconFile(mobileIcon)?.url
    // The parsed file path is appended to a fixed file host. An empty or missing path also gives
    // null.
    return if (url.isNullOrEmpty()) null else "https://files.example$url"
}

/**
 * 页面顶部标题栏：左侧标题，右侧操作按钮
 * @param backgroundColor 标题栏背景色
 */
@Composable
private fun HomeTitleBar(
    modifier: Modifier,
    title: String,
    backgroundColor: Color,
    actions: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(backgroundColor)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the title take all space left after the actions. This keeps the actions
        // at the right end and cuts a long title with an ellipsis.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = colorResource(R.color.dialog_default_action_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Actions run in the RowScope, so their icons follow the title in call order.
        actions()
    }
}

/**
 * 标题栏上的图标按钮，无点击水波纹
 */
@Composable
private fun BarIcon(icon: Int, onClick: () -> Unit) {
    // The 16.dp start padding spaces each icon from the title and from the icon before it.
    Image(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 16.dp)
            .size(24.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
    )
}

/**
 * 通讯录页标题栏
 * @param color 背景色资源
 */
@Composable
fun AddressHomeBar(modifier: Modifier = Modifier, title: String, color: Int) {
    HomeTitleBar(modifier, title, colorResource(color))
}

/**
 * 服务大厅页标题栏（透明背景）
 */
@Composable
fun ServiceHubHomeBar(modifier: Modifier = Modifier, title: String) {
    HomeTitleBar(modifier, title, Color.Transparent)
}

/**
 * “我的”页标题栏
 * @param showMessage 显示邮件按钮（打开站内邮件）
 * @param showSetting 显示设置按钮
 * @param color 背景色资源
 */
@Composable
fun MineHomeBar(modifier: Modifier = Modifier, title: String, showMessage: Boolean, showSetting: Boolean, color: Int) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // Each button is added only when its flag is set. The mail button passes "7301" to
    // StartActUtils.startActivityUtil, while the setting button starts SettingActivity directly.
    HomeTitleBar(modifier, title, colorResource(color)) {
        if (showMessage) {
            BarIcon(R.mipmap.ic_mine_mail) { com.brivavia.wisdom.utils.StartActUtils.startActivityUtil(context, "7301") }
        }
        if (showSetting) {
            BarIcon(R.mipmap.ic_mine_setting) {
                context.startActivity(android.content.Intent(context, com.brivavia.wisdom.ui.activity.setting.SettingActivity::class.java))
            }
        }
    }
}

/**
 * 教师首页标题栏：问候语和扫一扫按钮，扫一扫按“扫一扫”交给onSearch
 * @param topBarBounds 标题栏在窗口中的位置（用于新手引导），可为null
 */
@Composable
fun MainTeacherHomeBar(
    modifier: Modifier = Modifier,
    title: String,
    color: Color,
    onSearch: (String) -> Unit,
    topBarBounds: MutableState<in Rect>? = null,
) {
    // Bounds are written on every global placement, so the holder follows the bar as it moves. A
    // null holder is skipped.
    HomeTitleBar(
        modifier.onGloballyPositioned { topBarBounds?.value = it.boundsInWindow() },
        title,
        color
    ) {
        BarIcon(R.mipmap.ic_main_bar_scan) { onSearch("扫一扫") }
    }
}

/**
 * 学生首页标题栏：问候语、在线教学和日程按钮，点击分别回调"online-student"和"STUDENT_DAILY_SCHEDULE_MODE"
 */
@Composable
fun MainHomeBar(modifier: Modifier = Modifier, title: String, color: Color, onClick: (String) -> Unit) {
    HomeTitleBar(modifier, title, color) {
        // The string passed to onClick is the only thing that tells the caller which button was
        // tapped.
        BarIcon(R.mipmap.ic_main_bar_online_teach) { onClick("online-student") }
        BarIcon(R.mipmap.ic_main_bar_schedule) { onClick("STUDENT_DAILY_SCHEDULE_MODE") }
    }
}

/**
 * 首页顶部的大图标功能：图标右上角显示未读数（大于0时）。
 * 传入的位置状态用于新手引导：topItemBounds/leftItem记录最左边一项，bottomItemBounds/rightItem记录最右边一项。
 */
@Composable
fun HomeTopFunctionItem(
    info: HomeBusinessInfo,
    onClick: (HomeBusinessInfo) -> Unit,
    topItemBounds: MutableState<in Rect>? = null,
    bottomItemBounds: MutableState<in Rect>? = null,
    leftItem: MutableState<in Rect>? = null,
    rightItem: MutableState<in Rect>? = null,
) {
    // The unread value is a string converted by ToolUtils.getIntParse. The badge appears only
    // above 0 and caps its text, so "5" shows 5 and "120" shows 99+.
    val unread = ToolUtils.getIntParse(info.unread.value)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInWindow()
                // Every item in the row updates these holders on each placement. topItemBounds and
                // leftItem end up with the leftmost item, and bottomItemBounds and rightItem with
                // the rightmost.
                keepBounds(topItemBounds, bounds, leftmost = true)
                keepBounds(leftItem, bounds, leftmost = true)
                keepBounds(bottomItemBounds, bounds, leftmost = false)
                keepBounds(rightItem, bounds, leftmost = false)
            }
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClick(info) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            // An img of 0 means there is no local icon, so the generic more icon is shown.
            Image(
                painter = painterResource(id = if (info.img != 0) info.img else R.mipmap.ic_main_function_more),
                contentDescription = info.name,
                modifier = Modifier.size(44.dp),
                contentScale = ContentScale.Fit
            )
            if (unread > 0) {
                Badge(
                    modifier = Modifier.align(Alignment.TopEnd),
                    containerColor = colorResource(R.color.red)
                ) {
                    Text(text = if (unread > 99) "99+" else unread.toString(), color = Color.White, fontSize = 10.sp)
                }
            }
        }
        Text(
            modifier = Modifier.padding(top = 6.dp),
            text = info.name ?: "",
            color = Color.White,
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * 记录一排项目中最左（leftmost）或最右的一项的位置；状态为空或Rect.Zero时直接记录
 */
private fun keepBounds(state: MutableState<in Rect>?, bounds: Rect, leftmost: Boolean) {
    if (state == null) return
    val current = state.value as Rect?
    if (current == null || current == Rect.Zero
        || (leftmost && bounds.left <= current.left) || (!leftmost && bounds.left >= current.left)
    ) {
        // Ties count as a match, so an item that reports the same left edge again refreshes its
        // rect. Traced for items at left 20, 110 and 200: the leftmost holder keeps 20, and the
        // rightmost holder ends with 200 in any placement order.
        state.value = bounds
    }
}

/**
 * 首页服务宫格中的一项：本地图标（img）优先，其次服务端图标
 */
@Composable
fun HomeFunctionItem(info: HomeBusinessInfo, clickData: (HomeBusinessInfo) -> Unit) {
    FunctionCell(
        localIcon = info.img,
        remoteIcon = iconUrl(info.mobileIcon),
        name = info.name ?: "",
        onClick = { clickData(info) }
    )
}

/**
 * 服务大厅分组中的一个事项
 */
@Composable
fun SubFunctionItem(item: AuthBusiness, onClickAction: (AuthBusiness) -> Unit) {
    // Passing 0 as the local icon forces the remote path. The name falls back from an empty
    // abbreviation to fullName, then to "".
    FunctionCell(
        localIcon = 0,
        remoteIcon = iconUrl(item.mobileIcon),
        name = item.abbreviation.ifEmpty { item.fullName ?: "" },
        onClick = { onClickAction(item) }
    )
}

/**
 * Draws a 32 dp icon above a one-line centered name. A non-zero localIcon is used as a drawable
 * id; otherwise remoteIcon is loaded.
 */
@Composable
private fun FunctionCell(localIcon: Int, remoteIcon: String?, name: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        if (localIcon != 0) {
            Image(
                painter = painterResource(id = localIcon),
                contentDescription = name,
                modifier = Modifier.size(32.dp)
            )
        } else {
            // Coil shows placeholder while loading, error when loading fails and fallback when
            // remoteIcon is null; all three use the same image here.
            AsyncImage(
                model = remoteIcon,
                contentDescription = name,
                modifier = Modifier.size(32.dp),
                placeholder = painterResource(R.mipmap.ic_placeholder_1),
                error = painterResource(R.mipmap.ic_placeholder_1),
                fallback = painterResource(R.mipmap.ic_placeholder_1)
            )
        }
        Text(
            modifier = Modifier.padding(top = 6.dp),
            text = name,
            color = colorResource(R.color.dialog_default_action_color),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * 底部导航栏容器：横向平分排列内容
 */
@Composable
fun CustomBottomNavigation(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // SpaceAround spreads children evenly with half-size gaps at both ends. The RowScope receiver
    // lets children use weight.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(Color.White),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
