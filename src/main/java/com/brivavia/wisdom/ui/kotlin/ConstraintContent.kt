/*
 * Builds one daily schedule entry inside a ConstraintLayout scope: an optional gradient badge
 * shown when the entry has a businessId, followed by a single-line title. The scope is reset and
 * its refs are recreated on every composition, and the two views are tied to each other's top and
 * bottom. onHelpersChanged is scheduled only when the helpers hash changed while the content was
 * built.
 */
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList
import com.brivavia.wisdom.utils.EmptyUtil

@Composable
private fun ConstraintContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    dailySchedule: DailyScheduleList,
    modifier: Modifier
) {

    // The value is always Unit, so whether this write invalidates observers of contentTracker
    // depends on that state's equality policy.
    contentTracker.value = Unit

    // The hash is read before reset so it reflects the previous composition and can be compared at
    // the end.
    val hScopeHashKey = scope.helpersHashCode
    // Clearing the scope first lets createRefs below start from a clean set instead of adding to
    // the last composition's refs.
    scope.reset()

    with(scope) {
        val (relateRef, taskRef) = createRefs()

        // relateRef is created whether or not the badge is composed, and the title links to it
        // either way.
        if (!EmptyUtil.isNullOrEmpty(dailySchedule.businessId)) {
            // Modifier order matters: the 16dp start padding comes before clip and background, so
            // it is outer space, while the later 6/3/2/3dp padding sits inside the rounded
            // gradient, which has no end offset and so runs diagonally from the top-left corner.
            Row(
                modifier = modifier
                    .padding(
                        start = 16.dp,
                    )
                    .constrainAs(relateRef) {
                        // Tying top and bottom to the title centres the badge on it vertically.
                        start.linkTo(parent.start)
                        top.linkTo(taskRef.top)

                        bottom.linkTo(taskRef.bottom)
                    }
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                Color(0xFFFFBC74),
                                Color(0xFFFFA94E)
                            ),
                            start = Offset(0f, 0f)
                        )
                    )
                    .padding(
                        start = 6.dp,
                        top = 3.dp,
                        end = 2.dp,
                        bottom = 3.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.student_daily_schedule_relate_notice),
                    modifier = Modifier,
                    color = colorResource(id = R.color.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.End
                )
                // A null contentDescription marks the arrow as decorative for accessibility.
                Image(
                    painter = painterResource(id = R.drawable.ic_baseline_right),
                    contentDescription = null,
                    modifier = modifier.width(10.dp).height(10.dp),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.white)),
                )
            }
        }

        // Falls back from taskName to courseName to "-": for example, an empty taskName with
        // courseName "Math" shows "Math".
        val taskName = if (!EmptyUtil.isNullOrEmpty(dailySchedule.taskName)) {
            dailySchedule.taskName
        } else {
            if (!EmptyUtil.isNullOrEmpty(dailySchedule.courseName)) {
                dailySchedule.courseName
            } else {
                "-"
            }
        }
        Text(
            text = taskName ?: "-",
            modifier = Modifier
                .padding(
                    start = 8.dp,
                )
                .constrainAs(taskRef) {
                    // The title starts 3dp after the badge's end, plus its own 8dp start padding,
                    // leaving about 11dp between them.
                    start.linkTo(relateRef.end, 3.dp)
                    top.linkTo(relateRef.top)

                    bottom.linkTo(relateRef.bottom)
                },
            color = colorResource(id = R.color.dialog_default_action_color),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // Notify the layout when the set of helpers changed during this composition
    val hScopeNewHashKey = scope.helpersHashCode
    // SideEffect runs onHelpersChanged only after this composition is applied.
    if (hScopeNewHashKey != hScopeHashKey) {
        SideEffect(onHelpersChanged)
    }
}
