/*
 * Draws one schedule entry inside a ConstraintLayout: an accent bar, an optional time line and a
 * two-line text block. As an extension of ConstraintLayoutScope, it must be called from a
 * ConstraintLayout's content, where it creates its own three references. The course name decides
 * both the accent color and the title. The time text decides whether the text block hangs below
 * the time or from the parent's top.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList

/**
 * 今日日程提醒中的一条：左侧色条（课程为主色、日程为橙色），上方时间，下方名称和说明。
 * 有开始和结束时间时显示“开始-结束”，只有开始时间时只显示开始时间，都没有时不显示时间。
 */
@Composable
fun ConstraintLayoutScope.teacherHomeScheduleContent(dataContent: DailyScheduleList, modifier: Modifier) {
    val (bar, time, content) = createRefs()
    // An empty or null courseName marks a personal schedule and picks orange. The same color is
    // then used for both the bar and the time.
    val color = colorResource(
        if (dataContent.courseName.isNullOrEmpty()) R.color.schedule_orange else R.color.dialog_main_color
    )
    // Traced: start "08:00" with end "09:40" gives "08:00-09:40". Start "08:00" with no end gives
    // "08:00". An end with no start gives null, so no time is shown.
    val timeText = when {
        dataContent.startTime.isNullOrEmpty() -> null
        dataContent.endTime.isNullOrEmpty() -> dataContent.startTime
        else -> dataContent.startTime + "-" + dataContent.endTime
    }

    // The bar takes its constraints from accentBarConstraints and only its color depends on the
    // entry.
    Box(modifier = Modifier.background(color).constrainAs(bar, accentBarConstraints))

    if (timeText != null) {
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 10.dp)
                .constrainAs(time) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            text = timeText,
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
    }

    Column(
        modifier = modifier
            .constrainAs(content) {
                // Linking to time only when the time Text is composed keeps the block from
                // pointing at a reference that was never placed.
                if (timeText != null) top.linkTo(time.bottom) else top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The block stretches between the parent's start and end, so the one-line texts
                // ellipsize instead of overflowing.
                width = Dimension.fillToConstraints
            }
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
    ) {
        // A course shows its course name; a personal schedule has none and shows its task name.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = dataContent.courseName.takeUnless { it.isNullOrEmpty() } ?: dataContent.taskName ?: "",
            color = colorResource(R.color.dialog_black),
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The subtitle prefers the detail, then the room name, and shows "-" when both are empty.
        Text(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            text = dataContent.detail.takeUnless { it.isNullOrEmpty() } ?: dataContent.roomName.takeUnless { it.isNullOrEmpty() } ?: "-",
            color = colorResource(R.color.dialog_default_light_gray4),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
