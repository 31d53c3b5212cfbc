/*
 * Composable content for a ConstraintLayout that draws a cropped background image and the user's
 * name. After each applied composition, it hands a snapshot of the scope's constraints to
 * MineScreenNestedLayoutAction. Before creating refs, it writes the shared content tracker and
 * composition source and resets the scope. The text is read from userName, so changing that state
 * recomposes the name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.brivavia.wisdom.R
import kotlinx.coroutines.channels.Channel

@Suppress("FunctionNaming", "ComposableNaming")
@Composable
internal fun UserInfoView(
	contentTracker: MutableState<Unit>,
	compositionSource: Ref<CompositionSource>,
	scope: ConstraintLayoutScope,
	channel: Channel<RawConstraintSet>,
	start: MutableState<RawConstraintSet?>,
	end: MutableState<RawConstraintSet?>,
	modifier: Modifier,
	userName: MutableState<String>
) {
	// Writes the tracker that the measure policy reads, linking this content's composition to
	// measurement.
	contentTracker.value = Unit
	// Only an Unknown source is switched to Content; any other value already set is kept.
	if (compositionSource.value == CompositionSource.Unknown) {
		compositionSource.value = CompositionSource.Content
	}
	// Drops refs and constraints left by the previous composition before createRef registers them
	// again.
	scope.reset()
	with(scope) {
		val imgBack = createRef()

		Image(
			painter = painterResource(id = R.mipmap.ic_mine_name_background),
			contentDescription = null,
			modifier = modifier
				.width(30.dp)
				.constrainAs(imgBack) {

				},
			contentScale = ContentScale.Crop
		)

		Text(
			text = userName.value,
			color = colorResource(id = R.color.white),
			fontSize = 18.sp,
			fontWeight = FontWeight.Medium
		)

	}
	// Publishes the freshly built constraints once composition has been applied
	val onApplied = remember(scope, channel) {
		MineScreenNestedLayoutAction(scope, start, end, channel)
	}
	// Runs after every applied composition, so each snapshot reflects constraints built in that
	// pass.
	SideEffect(onApplied)
}
