/*
 * Builds the composable content of an online message item: three centered, ellipsized texts
 * stacked as title, subtitle and value inside a constraint layout scope. After each composition, a
 * side effect snapshots the scope's constraints and hands them on through the start/end states or
 * the channel.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.foundation.layout.padding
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
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.OnlineMessageInfo
import kotlinx.coroutines.channels.Channel

internal fun ContentComposableFun(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    modifier: Modifier,
    item: OnlineMessageInfo,
): @Composable () -> Unit {
    return {
        // Writes to contentTracker on every run, so readers of that state are tied to
        // recompositions of this content.
        contentTracker.value = Unit
        // Only the first run moves the source from Unknown to Content; a source already set
        // elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first makes createRefs hand out the same references on each recomposition
        // instead of fresh ones.
        scope.reset()
        // The destructuring order is title, content, subtitle, but on screen the texts stack as
        // title, subtitle, content.
        val (title, content, subtitle) = scope.createRefs()
        Text(
            modifier = with(scope) { modifier.constrainAs(title, OnlineMessageTitleConstraints) },
            text = item.titleLabel,
            color = colorResource(id = R.color.dialog_default_action_color),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 2,
        )
        // Keying remember on the title reference rebuilds the constraint object only when that
        // reference changes.
        Text(
            modifier = with(scope) {
                modifier
                    .padding(top = 4.dp)
                    .constrainAs(subtitle, remember(title) { OnlineMessageSubtitleConstraints(title) })
            },
            text = item.preSubtitle,
            color = colorResource(id = item.textLabelColor),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 2,
        )
        // This text is constrained against both the subtitle and the title, and shows
        // item.subtitle.value rather than preSubtitle.
        Text(
            modifier = with(scope) {
                modifier
                    .padding(top = 4.dp)
                    .constrainAs(content, remember(subtitle, title) { OnlineMessageValueConstraints(subtitle, title) })
            },
            text = item.subtitle.value,
            color = colorResource(id = R.color.dialog_default_light_gray4),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 2,
        )

        // SideEffect runs after the composition is applied, so the snapshot sees every constrainAs
        // from this pass; start and end are not remember keys.
        SideEffect(remember(scope, channel) { OnlineMessageSideEffect(scope, start, end, channel) })
    }
}
