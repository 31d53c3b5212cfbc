// 访问 ConstraintLayout 的内部 API（CompositionSource、reset 等）
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList
import com.brivavia.wisdom.utils.EmptyUtil
import kotlinx.coroutines.channels.Channel

// 教师首页日程条目的 ConstraintLayout 内容：时间、左侧色条、详情
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
    private val dailySchedule: DailyScheduleList,
    private val modifier: Modifier
) {

    /**
     * Each pass follows a set order: touch the shared tracker, mark the composition source, reset
     * the scope, create refs and emit the children, then run a SideEffect that signals the
     * surrounding layout state held in the constructor parameters.
     */
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; a value that is already set is left
        // unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope before createRefs makes the three refs and their constraints come
        // from this pass alone, not from an earlier composition.
        scope.reset()
        // 创建 3 个约束集合
        val (topRef, textRef, bottomRef) = scope.createRefs()
        // Time label choice: with start "08:00" and end "09:40" it shows "08:00-09:40"; with only
        // start it shows "08:00"; with no start time no Text is emitted at all, so textRef is
        // never attached to a child even though bottomRef still links to it.
        if (!EmptyUtil.isNullOrEmpty(dailySchedule.startTime) && !EmptyUtil.isNullOrEmpty(dailySchedule.endTime)) {
            // The label is orange when courseName is null or empty, and uses the main dialog color
            // otherwise.
            Text(
                text = dailySchedule.startTime + "-" + dailySchedule.endTime,
                modifier = with(scope) {
                    Modifier
                        .wrapContentWidth()
                        .padding(start = 16.dp)
                        .constrainAs(textRef) {
                            start.linkTo(parent.start)
                        }
                },
                color = if (!EmptyUtil.isNullOrEmpty(dailySchedule.courseName)) colorResource(
                    R.color.dialog_main_color
                ) else colorResource(R.color.schedule_orange),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
        } else if (!EmptyUtil.isNullOrEmpty(dailySchedule.startTime)) {
            Text(
                text = dailySchedule.startTime ?: "",
                modifier = with(scope) {
                    Modifier
                        .wrapContentWidth()
                        .padding(start = 16.dp)
                        .constrainAs(textRef) {
                            start.linkTo(parent.start)
                        }
                },
                color = if (!EmptyUtil.isNullOrEmpty(dailySchedule.courseName)) colorResource(
                    R.color.dialog_main_color
                ) else colorResource(R.color.schedule_orange),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
        }
        // The Box has no children, so its size comes entirely from the modifier passed in; its
        // color follows the same courseName rule as the time label.
        Box(
            modifier = with(scope) {
                modifier
                    .background(if (EmptyUtil.isNullOrEmpty(dailySchedule.courseName)) colorResource(R.color.schedule_orange) else colorResource(R.color.dialog_main_color))
                    .constrainAs(topRef) {
                        // 上边一条线跟随父布局的 top （即跟随线跟着父布局的 top 开始）
                        top.linkTo(parent.top)
                    }
            }
        )
        // The padding is appended after constrainAs, so it applies inside the constrained Column
        // rather than shifting its anchor below the time label.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = with(scope) {
                modifier.constrainAs(bottomRef) {
                    // 让下边的跟随上边的信息
                    top.linkTo(textRef.bottom)
                }
            }
                .padding(top = 10.dp, end = 16.dp, bottom = 10.dp),
        ) {
            // The nested layout holds only the course name, pinned to its own top-start corner; a
            // null name renders as an empty string.
            ConstraintLayout(
                modifier = modifier
                    .padding(top = 0.dp)
                    .fillMaxWidth()
            ) {
                val courseRef = createRef()
                Text(
                    text = dailySchedule.courseName ?: "",
                    modifier = modifier.constrainAs(courseRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                )
            }
            // Detail falls back in order: detail, then roomName, then "-". For example, detail
            // null and roomName "A101" gives "A101".
            val detail =
                if (!EmptyUtil.isNullOrEmpty(dailySchedule.detail)) dailySchedule.detail else if (!EmptyUtil.isNullOrEmpty(
                        dailySchedule.roomName
                    )
                ) dailySchedule.roomName else "-"
            // Kept to one end-aligned line and ellipsized, so a long detail cannot push the entry
            // taller.
            Text(
                text = detail ?: "-",
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp)
                    .fillMaxWidth(),
                color = colorResource(R.color.dialog_default_light_gray4),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // SideEffect runs only after this composition has been applied, so the reset, the state
        // copy and the signal see the finished pass.
        SideEffect {
            scope.reset()
            // Copying end into start makes the two flags equal after each applied pass.
            start.value = end.value
            // trySend never suspends, so it can be called from this non-suspending callback; its
            // result is not checked.
            channel.trySend(Unit)
        }
    }
}
