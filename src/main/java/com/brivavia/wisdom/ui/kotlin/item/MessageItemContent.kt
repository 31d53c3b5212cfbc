/*
 * Composes one service-side list item as a single centered title inside a constraint layout scope,
 * then snapshots the resulting constraints. Each pass resets the scope and rebuilds its reference
 * and constraints. After composition commits, the first snapshot seeds both the start and end
 * states, and every later snapshot goes to the channel, so both states must be null before the
 * first pass.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem
import com.brivavia.wisdom.ui.kotlin.ext.defaultScreenDimens
import kotlinx.coroutines.channels.Channel

@Composable
internal fun messageItemContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    modifier: Modifier,
    item: ServiceSideItem,
    textColor: Color,
    fontWeight: FontWeight,
) {
    // Reassigning the tracker makes its readers recompose along with the content
    contentTracker.value = Unit

    // Only an unset source is marked as coming from content; any value already chosen stays.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clearing the scope before createRefs keeps references and constraints from the previous pass
    // from piling up with the new ones.
    scope.reset()

    val (textRef) = scope.createRefs()

    // A null name shows as empty text, and a missing title size falls back to 14.sp. Line height
    // is one and a half times that size, so 14.sp gives 21.sp.
    Text(
        modifier = scope.constrainAs(
            modifier = modifier
                .padding(start = defaultScreenDimens.widthSize12,
                    top = defaultScreenDimens.heightSize16,
                    end = defaultScreenDimens.widthSize12,
                    bottom = defaultScreenDimens.heightSize16),
            ref = textRef,
            constrain = serviceSideListItemConstraints
        ),
        text = item.name ?: "",
        color = textColor,
        fontSize = item.titleSize ?: 14.sp,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        lineHeight = (item.titleSize ?: 14.sp) * 1.5f
    )

    SideEffect {
        val endConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if (startState.value == null || endState.value == null) {
            startState.value = endConstraintSet
            endState.value = startState.value
        } else {
            // trySend never suspends; if the channel cannot accept the set, this snapshot is not
            // delivered.
            channel.trySend(endConstraintSet)
        }
    }
}
