package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList
import com.brivavia.wisdom.utils.EmptyUtil

import kotlin.jvm.internal.Lambda

// Content of a teacher's daily schedule item laid out in a ConstraintLayout
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dailySchedule: DailyScheduleList,
    private val modifier: Modifier
) : Lambda(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Writing the tracker on every run marks the content as changed, so whatever reads this
        // state is invalidated whenever this lambda recomposes.
        contentTracker.value = Unit
        // The helpers hash is captured before reset so it can be compared with the hash after this
        // pass rebuilds the constraints.
        val helpersHashCode = scope.helpersHashCode
        // Reset drops the refs and constraints from the previous pass, so each pass declares them
        // again from scratch.
        scope.reset()
        // The title ref holds the time text and the time ref holds the text column, so the column
        // is placed below the time.
        val (course, title, time) = scope.createRefs()

        // With both times present they are joined as "start-end", e.g. "08:00" and "08:45" give
        // "08:00-08:45". With only a start time, it is shown alone, and with no start time no time
        // text is drawn.
        if (!EmptyUtil.isNullOrEmpty(dailySchedule.startTime) && !EmptyUtil.isNullOrEmpty(dailySchedule.endTime)){
            val time = dailySchedule.startTime + "-" + dailySchedule.endTime
            // An empty course name turns the time orange, the same rule the course bar uses.
            val timeColor = if (EmptyUtil.isNullOrEmpty(dailySchedule.courseName)){
                colorResource(R.color.schedule_orange)
            } else{
                colorResource(R.color.dialog_main_color)
            }
            Text(
                modifier = with(scope) {
                    Modifier
                        .wrapContentWidth()
                        .padding(start = 16.dp)
                        .constrainAs(title, ConstrainScheduleTime)
                },
                text = time,
                color = timeColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
        } else if (!EmptyUtil.isNullOrEmpty(dailySchedule.startTime)){
            val timeColor = if (EmptyUtil.isNullOrEmpty(dailySchedule.courseName)){
                colorResource(R.color.schedule_orange)
            } else{
                colorResource(R.color.dialog_main_color)
            }
            Text(
                modifier = with(scope) {
                    Modifier
                        .wrapContentWidth()
                        .padding(start = 16.dp)
                        .constrainAs(title, ConstrainScheduleStartTime)
                },
                text = dailySchedule.startTime ?: "",
                color = timeColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
        }


        val courseColor = if (EmptyUtil.isNullOrEmpty(dailySchedule.courseName)){
            colorResource(R.color.schedule_orange)
    } else {
        colorResource(R.color.dialog_main_color)
        }
        Box(
            modifier = with(scope) { modifier.background(courseColor).constrainAs(course, ConstrainScheduleCourse) }
        )

        Column(
            modifier = with(scope) {
                modifier
                    .constrainAs(time,ConstrainBelow(title))
                    .padding(top = 10.dp, end = 16.dp, bottom = 10.dp)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = modifier
                    .padding(top = 0.dp)
                    .fillMaxWidth()
            ) {
                val content = dailySchedule.courseName ?: ""
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = content,
                    color = colorResource(R.color.dialog_black),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The subtitle prefers the detail, then the room name, and shows "-" when both are
            // empty.
            val text = if (EmptyUtil.isNullOrEmpty(dailySchedule.detail)){
                if (EmptyUtil.isNullOrEmpty(dailySchedule.roomName)){
                    "-"
                } else{
                    dailySchedule.roomName
                }
            } else{
                dailySchedule.detail
            }
            Text(
                modifier = Modifier
                    .padding(top = 4.dp, start = 8.dp)
                    .fillMaxWidth(),
                text = text ?: "-",
                color = colorResource(R.color.dialog_default_light_gray4),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            }
        // The callback runs only when the helper constraints changed, and SideEffect defers it
        // until the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
