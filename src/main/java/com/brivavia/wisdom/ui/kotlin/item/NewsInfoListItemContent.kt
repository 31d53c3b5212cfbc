/*
 * Composes a news list item from an image, a bold title and a gray subtitle inside a constraint
 * layout scope, then snapshots the constraints. Every pass resets the scope and recreates four
 * references. The image is constrained here, while the title and subtitle take their rules from
 * helper builders, all built on the same incoming modifier. After composition commits, the first
 * snapshot seeds both the start and end states and each later one goes to the channel.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import coil3.compose.AsyncImage
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.NewsInfo
import kotlinx.coroutines.channels.Channel

@Composable
internal fun newsInfoListItemContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    modifier: Modifier,
    item: NewsInfo
) {
    // Reassigning the tracker makes its readers recompose along with the content
    contentTracker.value = Unit

    // An unset source is marked as coming from content; any other value stays.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Resetting first lets the new references and constraints replace those of the previous pass
    // rather than adding to them.
    scope.reset()

    // The fourth reference is created but never constrained
    val (imgRef, titleRef, subtitleRef, spareRef) = scope.createRefs()

    // The image has a fixed size of 126 by 84 dp and sits at the parent's start. Its top and
    // bottom are both linked to the parent with no other vertical rule, so it is centered
    // vertically.
    AsyncImage(
        modifier = scope.constrainAs(
            modifier = modifier.width(126.dp).height(84.dp),
            ref = imgRef
        ) {
            start.linkTo(
                anchor = parent.start
            )
            top.linkTo(
                anchor = parent.top
            )
            bottom.linkTo(
                anchor = parent.bottom
            )
        },
        model = item.imgUrl,
        contentDescription = ""
    )

    // The constraint lambda is remembered with the two references as keys, so it is rebuilt only
    // when they change across recompositions.
    Text(
        modifier = scope.constrainAs(
            modifier = modifier,
            ref = titleRef,
            constrain = remember(imgRef, subtitleRef) { newsInfoTitleConstraints(imgRef, subtitleRef) }
        ),
        text = item.titleLabel,
        color = colorResource(id = R.color.dialog_default_action_color),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )

    // Follows the same remembered pattern as the title, adding 4 dp of top padding to the shared
    // modifier.
    Text(
        modifier = scope.constrainAs(
            modifier = modifier.padding(
                top = 4.dp
            ),
            ref = subtitleRef,
            constrain = remember(imgRef, titleRef) { newsSubtitleConstraints(imgRef, titleRef) }
        ),
        text = item.subtitle,
        color = colorResource(id = R.color.dialog_default_light_gray4),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )

    SideEffect {
        val endConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if (startState.value == null || endState.value == null) {
            startState.value = endConstraintSet
            endState.value = startState.value
        } else {
            // trySend never suspends; a snapshot the channel cannot accept is not delivered.
            channel.trySend(endConstraintSet)
        }
    }
}
