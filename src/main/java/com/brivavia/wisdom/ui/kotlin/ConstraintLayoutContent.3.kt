package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList
import com.brivavia.wisdom.utils.EmptyUtil
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val dailySchedule: DailyScheduleList,
    private val modifier: Modifier,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing this state invalidates the measure policy that reads it, so layout re-measures
        // after every content composition.
        contentTracker.value = Unit
        // Marks the source as Content only when nothing else has claimed it yet.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clears references and constraints from the previous composition; without it each
            // recomposition would add to the old ones.
            reset()
            // The badge and the label constrain against each other, so both references are created
            // together.
            val (icon, label) = createRefs()

            // The badge appears only when businessId is not empty; the label still constrains to
            // the icon reference when it is absent.
            if (!EmptyUtil.isNullOrEmpty(dailySchedule.businessId)) {
                Row(
                    modifier = modifier
                        .padding(start = 16.dp)
                        .constrainAs(icon, taskRowConstraints(label))
                        .clip(RoundedCornerShape(4.dp))
                        .background(
                            brush = Brush.linearGradient(
                                listOf(
                                    Color(0xFFFFBC74),
                                    Color(0xFFFFA94E)
                                ), start = Offset(0.0F, 0.0F)
                            )
                        )
                        .padding(start = 6.dp, top = 3.dp, end = 2.dp, bottom = 3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = stringResource(R.string.student_daily_schedule_relate_notice),
                        modifier = Modifier,
                        color = colorResource(R.color.white),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.End
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_baseline_right),
                        modifier = modifier
                            .width(10.dp)
                            .height(10.dp),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(
                            colorResource(
                                R.color.white
                            )
                        )
                    )
                }
            }

            // Fallback order: taskName, then courseName, then "-".
            val taskName = if (!EmptyUtil.isNullOrEmpty(dailySchedule.taskName)) {
                dailySchedule.taskName
            } else if (!EmptyUtil.isNullOrEmpty(dailySchedule.courseName)) {
                dailySchedule.courseName
            } else {
                "-"
            }

            // The elvis guards the nullable type of the chosen field, so the text is never null.
            Text(
                text = taskName ?: "-",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .constrainAs(label, taskNameConstraints(icon)),
                color = colorResource(R.color.dialog_default_action_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Remembered per scope and channel, so recompositions reuse one snapshot instead of
            // building a new callback each time.
            val update = remember(scope, channel) {
                ConstraintSetSnapshot(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel
                )
            }

            // Runs the snapshot only after the composition is applied, never during a composition
            // that is discarded.
            SideEffect(update)
        }
    }
}
