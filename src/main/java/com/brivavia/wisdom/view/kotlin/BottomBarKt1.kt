/*
 * Builds a five-item bottom navigation bar inside a ConstraintLayout scope. For each entry of
 * bottomNavItems it draws an icon and a text label, and above them an invisible clickable Box that
 * runs a handler built from the shared navController. One call to invoke does the whole pass in a
 * fixed order: it marks the content as composed, clears the scope, creates fifteen references,
 * attaches a constraint block to each child, and finally registers a side effect that receives the
 * scope, the start and end states and the channel. Each item's selected look depends only on
 * whether selectedId equals that item's id.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController

import com.brivavia.wisdom.R
import com.brivavia.wisdom.bottomNavItems

import kotlinx.coroutines.channels.Channel

// Content of the five-item bottom bar: icons, labels and clickable areas placed in a ConstraintLayout.
class BottomBarKt1(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val channel: Channel<Any>, private val start: MutableState<Any?>, private val end: MutableState<Any?>, private val selectedId: String ?, private val navController: NavHostController) {

    /**
     * Called during composition on each pass. The references ref through ref4 belong to the
     * labels, ref5 through ref9 to the icons and ref10 through ref14 to the click areas. Each
     * child's constraint block is handed the references it is placed against.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker state during composition lets any code reading contentTracker
        // observe that this content has been composed again.
        contentTracker.value = Unit
        // The source is promoted from Unknown to Content. A value already set to anything else is
        // left as it is.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope must come before createRefs, so the references and constraints of the
        // previous pass do not carry over into this one.
        scope.reset()

        // Fifteen references are destructured: three per item for five items.
        val (ref, ref1, ref2, ref3, ref4, ref5, ref6, ref7, ref8, ref9, ref10, ref11, ref12, ref13, ref14) = scope.createRefs()
        run {
            // Side items get a 25 by 25 dp icon, while the middle item uses 32 by 32 dp. Each
            // icon's constraint block is keyed on its label's reference, so remember rebuilds it
            // only when that reference changes.
            val modifier1 = Modifier.width(25.dp).height(25.dp)
            // When selectedId equals the item's id, the iconResSelect drawable is shown; otherwise
            // iconRes is shown. A selectedId that matches no item's id leaves every icon in its
            // unselected form.
            Image(painterResource(id = if (selectedId == bottomNavItems[0].id) bottomNavItems[0].iconResSelect else bottomNavItems[0].iconRes), contentDescription = null, modifier = scope.constrainAs(modifier1, ref5, remember(ref) { BottomBarKtCustom5ItemBottomBar_1_1_1(ref) }))
        }
        run {
            val modifier2 = Modifier.padding(bottom = 16.dp)
            // Labels are 12 sp, centred and padded 16 dp at the bottom. The colour follows the
            // same test as the icon: the item's selectColor when selected,
            // R.color.bottom_bar_none_select otherwise. The first label's block receives only
            // ref1, the next label's reference.
            Text(
                text = stringResource(id = bottomNavItems[0].textLabelRes),
                modifier = scope.constrainAs(modifier2, ref, remember(ref1) { BottomBarKtCustom5ItemBottomBar_1_2_1(ref1) }),
                color = if (selectedId == bottomNavItems[0].id) colorResource(
                    id = bottomNavItems[0].selectColor
                ) else colorResource(R.color.bottom_bar_none_select),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

        }
        run {
            val modifier3 = Modifier.width(25.dp).height(25.dp)
            Image(painterResource(id = if (selectedId == bottomNavItems[1].id) bottomNavItems[1].iconResSelect else bottomNavItems[1].iconRes), contentDescription = null, modifier = scope.constrainAs(modifier3, ref6, remember(ref1) { BottomBarKtCustom5ItemBottomBar_1_3_1(ref1) }))
        }
        run {
            val modifier4 = Modifier.padding(bottom = 16.dp)
            Text(
                text = stringResource(id = bottomNavItems[1].textLabelRes),
                modifier = scope.constrainAs(modifier4, ref1, remember(ref, ref2) { BottomBarKtCustom5ItemBottomBar_1_4_1(ref, ref2) }),
                color = if (selectedId == bottomNavItems[1].id) colorResource(
                    id = bottomNavItems[1].selectColor
                ) else colorResource(R.color.bottom_bar_none_select),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

        }
        run {
            // The centre item's icon is larger, 32 dp square instead of 25.
            val modifier5 = Modifier.width(32.dp).height(32.dp)
            Image(painterResource(id = if (selectedId == bottomNavItems[2].id) bottomNavItems[2].iconResSelect else bottomNavItems[2].iconRes), contentDescription = null, modifier = scope.constrainAs(modifier5, ref7, remember(ref2) { BottomBarKtCustom5ItemBottomBar_1_5_1(ref2) }))
        }
        run {
            val modifier6 = Modifier.padding(bottom = 16.dp)
            Text(
                text = stringResource(id = bottomNavItems[2].textLabelRes),
                modifier = scope.constrainAs(modifier6, ref2, remember(ref1, ref3) { BottomBarKtCustom5ItemBottomBar_1_6_1(ref1, ref3) }),
                color = if (selectedId == bottomNavItems[2].id) colorResource(
                    id = bottomNavItems[2].selectColor
                ) else colorResource(R.color.bottom_bar_none_select),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
        run {
            val modifier7 = Modifier.width(25.dp).height(25.dp)
            Image(painterResource(id = if (selectedId == bottomNavItems[3].id) bottomNavItems[3].iconResSelect else bottomNavItems[3].iconRes), contentDescription = null, modifier = scope.constrainAs(modifier7, ref8, remember(ref3) { BottomBarKtCustom5ItemBottomBar_1_7_1(ref3) }))
        }
        run {
            val modifier8 = Modifier.padding(bottom = 16.dp)
            Text(
                text = stringResource(id = bottomNavItems[3].textLabelRes),
                modifier = scope.constrainAs(modifier8, ref3, remember(ref2, ref4) { BottomBarKtCustom5ItemBottomBar_1_8_1(ref2, ref4) }),
                color = if (selectedId == bottomNavItems[3].id) colorResource(
                    id = bottomNavItems[3].selectColor
                ) else colorResource(R.color.bottom_bar_none_select),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
        run {
            val modifier9 = Modifier.width(25.dp).height(25.dp)
            Image(painterResource(id = if (selectedId == bottomNavItems[4].id) bottomNavItems[4].iconResSelect else bottomNavItems[4].iconRes), contentDescription = null, modifier = scope.constrainAs(modifier9, ref9, remember(ref4) { BottomBarKtCustom5ItemBottomBar_1_9_1(ref4) }))
        }
        run {
            val modifier10 = Modifier.padding(bottom = 16.dp)
            // The last label's block receives only ref3, mirroring the first label, so each end of
            // the row has a single neighbour.
            Text(
                text = stringResource(id = bottomNavItems[4].textLabelRes),
                modifier = scope.constrainAs(modifier10, ref4, remember(ref3) { BottomBarKtCustom5ItemBottomBar_1_10_1(ref3) }),
                color = if (selectedId == bottomNavItems[4].id) colorResource(
                    id = bottomNavItems[4].selectColor
                ) else colorResource(R.color.bottom_bar_none_select),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
        run {
            // Each click area is an empty Box padded 20 dp at the top. It draws nothing and serves
            // only as a touch target, placed by its own constraint block among ref10 to ref14.
            val modifier11 = Modifier.padding(top = 20.dp)
            // The interaction source is remembered so it survives recomposition. With indication
            // set to null, no press effect is drawn.
            val interactionSource = remember { MutableInteractionSource() }
            // The onClick handler is remembered with navController as its key, so a new handler is
            // built only when the controller instance changes. The first area's constraint block
            // receives only ref11.
            Box(modifier = scope.constrainAs(modifier11.clickable(interactionSource = interactionSource, indication = null, onClick = remember(navController) { BottomBarKtCustom5ItemBottomBar_1_12_1(navController) }), ref10, remember(ref11) { BottomBarKtCustom5ItemBottomBar_1_13_1(ref11) }), content = {})
        }
        run {
            val modifier12 = Modifier.padding(top = 20.dp)
            val interactionSource2 = remember { MutableInteractionSource() }
            // Middle click areas receive both neighbouring area references, ref10 and ref12 here,
            // just as the inner labels do.
            Box(modifier = scope.constrainAs(modifier12.clickable(interactionSource = interactionSource2, indication = null, onClick = remember(navController) { BottomBarKtCustom5ItemBottomBar_1_16_1(navController) }), ref11, remember(ref10, ref12) { BottomBarKtCustom5ItemBottomBar_1_17_1(ref10, ref12) }), content = {})
        }
        run {
            val modifier13 = Modifier.padding(top = 20.dp)
            val interactionSource3 = remember { MutableInteractionSource() }
            Box(modifier = scope.constrainAs(modifier13.clickable(interactionSource = interactionSource3, indication = null, onClick = remember(navController) { BottomBarKtCustom5ItemBottomBar_1_20_1(navController) }), ref12, remember(ref11, ref13) { BottomBarKtCustom5ItemBottomBar_1_21_1(ref11, ref13) }), content = {})
        }
        run {
            val modifier14 = Modifier.padding(top = 20.dp)
            val interactionSource4 = remember { MutableInteractionSource() }
            Box(modifier = scope.constrainAs(modifier14.clickable(interactionSource = interactionSource4, indication = null, onClick = remember(navController) { BottomBarKtCustom5ItemBottomBar_1_24_1(navController) }), ref13, remember(ref12, ref14) { BottomBarKtCustom5ItemBottomBar_1_25_1(ref12, ref14) }), content = {})
        }
        run {
            val modifier15 = Modifier.padding(top = 20.dp)
            val interactionSource5 = remember { MutableInteractionSource() }
            // The fifth area's block gets only ref13, closing the row of click areas.
            Box(modifier = scope.constrainAs(modifier15.clickable(interactionSource = interactionSource5, indication = null, onClick = remember(navController) { BottomBarKtCustom5ItemBottomBar_1_28_1(navController) }), ref14, remember(ref13) { BottomBarKtCustom5ItemBottomBar_1_29_1(ref13) }), content = {})
        }

        // SideEffect runs after each successful composition, so it comes after all constraints
        // above have been recorded. Its block is remembered with only scope and channel as keys,
        // so the start and end state objects are captured at the first build. A new block is made
        // only when scope or channel changes.
        SideEffect(remember(scope, channel) { BottomBarKt11(scope, start, end, channel) })

    }
}
