/*
 * Renders one news preview row inside a ConstraintLayoutScope: a cropped, rounded thumbnail on the
 * left, with a two-line title and a date line to its right. Content writes the shared tracker,
 * clears the scope and recreates its references, then emits the three constrained children. After
 * composition it snapshots the scope's constraint container. The first snapshot seeds both the
 * start and end states, and later snapshots are offered to the channel.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import coil3.compose.AsyncImage

import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.NewsPreviewInfo
import com.brivavia.wisdom.ui.kotlin.ext.defaultScreenDimens
import com.brivavia.wisdom.utils.TimeUtils
import com.brivavia.wisdom.utils.ToolUtils

import kotlinx.coroutines.channels.Channel

/**
 * The tracker, composition source, start and end states and channel are shared with the enclosing
 * layout, while newsItem and placeholderRes supply what is shown.
 */
private class HomeNewsPreviewContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val modifier: Modifier,
    private val newsItem: NewsPreviewInfo,
    private val placeholderRes: Int
) {
    @Composable
    fun Content() {
        scope.apply {
            // Writing the tracker marks the content as read during this composition
            contentTracker.value = Unit


            // Only a source still Unknown is marked as Content, so a source already set elsewhere
            // is left untouched.
            if (compositionSource.value === CompositionSource.Unknown)
                compositionSource.value = CompositionSource.Content

            // Clearing the scope first lets createRefs below hand out references from a fresh
            // state on every recomposition.
            this.reset()

            val (ivPicRef, titleRef, addTimeRef) = this.createRefs()
            // The same placeholder painter serves as both the loading and the error image, and the
            // thumbnail is centred vertically and pinned to the parent start.
            AsyncImage(
                model = newsItem.atcPicUrl,
                contentDescription = null,
                modifier = modifier
                    .width(defaultScreenDimens.widthSize126)
                    .height(defaultScreenDimens.heightSize84)
                    .constrainAs(ivPicRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
                    .clip(RoundedCornerShape(6.dp)),
                placeholder = painterResource(placeholderRes),
                error = painterResource(placeholderRes),
                contentScale = ContentScale.Crop
            )


            // Title and date form a vertical pair between the parent's top and bottom, and
            // fillToConstraints stretches each from the image's end to the parent's end, less the
            // start padding.
            Text(
                modifier = modifier
                    .padding(start = defaultScreenDimens.widthSize12)
                    .constrainAs(titleRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(addTimeRef.top)
                        start.linkTo(ivPicRef.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                text = newsItem.titleFirst,
                color = colorResource(id = R.color.text_color1),
                fontSize = 14.sp,
                lineHeight = 14.sp * 1.3f,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                fontWeight = FontWeight.Normal
            )

            // addtime is parsed to a long and then formatted with the date-only pattern
            // yyyy-MM-dd.
            Text(
                modifier = modifier
                    .padding(start = defaultScreenDimens.widthSize12)
                    .constrainAs(addTimeRef) {
                        top.linkTo(titleRef.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(ivPicRef.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                text = TimeUtils.getTimeForLong(
                    ToolUtils.getLongParse(newsItem.addtime),
                    "yyyy-MM-dd"
                ),
                color = colorResource(id = R.color.dialog_default_light_gray4),
                fontSize = 12.sp,
                maxLines = 1,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis
            )

            // SideEffect runs after each successful composition, so the snapshot reflects the
            // constraints declared above.
            SideEffect {
                val currentState = RawConstraintSet(scope.containerObject.clone())
                // On the first run, when either state is missing, start and end receive the same
                // snapshot. After that, each new snapshot goes to the channel instead.
                if (start.value == null || end.value == null) {
                    start.value = currentState
                    end.value = start.value
                } else {
                    // trySend never suspends, and if the channel cannot take the value right now,
                    // the failed result is ignored.
                    channel.trySend(currentState)
                }
            }


        }
    }
}
