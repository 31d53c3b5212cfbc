/*
 * Draws the app's bottom navigation bars in Compose and switches the NavHostController's
 * destination when an item is tapped. Custom5ItemBottomBar reads the current back-stack entry as
 * state, so every navigation recomposes it; the item whose id equals the current route shows its
 * selected icon and colour. Its labels form a five-slot horizontal chain with icons stacked above
 * them, and five transparent boxes over them catch taps and pass the same ids to navClick.
 * NormalNavItem and MiddleNavItem draw one item each from a selected flag and an onClick supplied
 * by the caller. MainBottomBar reads the current route inside CustomBottomNavigation's content.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.BottomBarItem
import com.brivavia.wisdom.bottomNavItems
import com.brivavia.wisdom.ui.kotlin.item.CustomBottomNavigation

/**
 * Because currentBackStackEntryAsState is state, this content recomposes on each navigation;
 * currentRoute is null while there is no back-stack entry or the destination has no route.
 */
@Composable
fun MainBottomBar(controller: NavHostController = rememberNavController()) {
    CustomBottomNavigation {
        val entry = controller.currentBackStackEntryAsState().value
        val currentRoute = entry?.destination?.route
    }
}

/**
 * The background image and the ConstraintLayout are emitted side by side at the caller's level,
 * each with its own copy of modifier. Whether the image lies behind the items therefore depends on
 * the caller's layout, for example a Box.
 */
@Composable
fun Custom5ItemBottomBar(
    controller: NavHostController = rememberNavController(),
    modifier: Modifier = Modifier,
    topHeight: Dp = 60.dp,
    bottomHeight: Dp = 20.dp,
    navItems: List<BottomBarItem> = bottomNavItems,
) {
    // Reading backStackEntry through the delegate subscribes this composable, so the highlight
    // follows back presses as well as taps.
    val backStackEntry by controller.currentBackStackEntryAsState()
    // With no entry or no route, selectedId falls back to "30". Only an item whose id is "30" is
    // then highlighted, and if no item has that id, none is.
    val selectedId = backStackEntry?.destination?.route ?: "30"

    // With the defaults this is 60.dp + 20.dp = 80.dp, the height given to both the background and
    // the layout.
    val totalHeight = topHeight + bottomHeight

    // FillWidth scales the slice to the full width and keeps its proportions, so at the fixed 80dp
    // height the picture may be cropped or leave space.
    Image(
        painter = painterResource(id = R.mipmap.ic_bottom_nav_slice_bg),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .height(totalHeight),
        contentScale = ContentScale.FillWidth
    )

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(totalHeight)
    ) {
        // One destructuring gives fifteen references: five labels, five icons and five click
        // boxes. Every constraint below names them by number, so an added item needs three new
        // references.
        val (tvItem1, tvItem2, tvItem3, tvItem4, tvItem5,
            ivItem1, ivItem2, ivItem3, ivItem4, ivItem5,
            checkbox1, checkbox2, checkbox3, checkbox4, checkbox5) = createRefs()

        // Each item reads navItems by index 0 to 4, so the list needs at least five entries
        // or composition fails with an index error. The index must also match across the icon, the
        // label and the click box.
        Image(
            painter =
                painterResource(
                    id = if (selectedId == navItems[0].id) navItems[0].iconResSelect else navItems[0].iconRes
                ),
            modifier = Modifier
                .width(25.dp)
                .height(25.dp)
                .constrainAs(ivItem1) {
                    // The icon sits directly above its label, centred over it.
                    bottom.linkTo(tvItem1.top)
                    start.linkTo(tvItem1.start)
                    end.linkTo(tvItem1.end)
                },
            contentDescription = null,
        )

        // Each label keeps a 16dp bottom padding. Since every icon is linked to the top of its
        // label, that padding lifts the whole row of items off the bottom edge.
        Text(
            text = stringResource(id = navItems[0].textLabelRes),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .constrainAs(tvItem1) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // Label 1's end links to label 2's start and label 2's start links back to
                    // label 1's end. These mutual links across all five labels make a chain from
                    // parent start to parent end, so moving or removing an item means relinking
                    // both neighbours.
                    end.linkTo(tvItem2.start)
                    // With every chain member at fillToConstraints and no weights,
                    // ConstraintLayout gives each label an equal share of the width.
                    // Centre-aligned text and the icon centred on the label both sit in the middle
                    // of their fifth.
                    width = Dimension.fillToConstraints
                },
            color = if (selectedId == navItems[0].id) colorResource(id = navItems[0].selectColor) else colorResource(
                R.color.bottom_bar_none_select
            ),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        Image(
            painter =
                painterResource(
                    id = if (selectedId == navItems[1].id) navItems[1].iconResSelect else navItems[1].iconRes
                ),
            modifier = Modifier
                .width(25.dp)
                .height(25.dp)
                .constrainAs(ivItem2) {
                    bottom.linkTo(tvItem2.top)
                    start.linkTo(tvItem2.start)
                    end.linkTo(tvItem2.end)
                },
            contentDescription = null,
        )

        Text(
            text = stringResource(id = navItems[1].textLabelRes),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .constrainAs(tvItem2) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(tvItem1.end)
                    end.linkTo(tvItem3.start)
                    width= Dimension.fillToConstraints
                },
            color = if (selectedId == navItems[1].id) colorResource(id = navItems[1].selectColor) else colorResource(
                R.color.bottom_bar_none_select
            ),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        // The middle icon is 32dp against 25dp for the others. Its bottom is still pinned to its
        // label, so it grows upward and its top sits 7dp higher than its neighbours'.
        Image(
            painter =
                painterResource(
                    id = if (selectedId == navItems[2].id) navItems[2].iconResSelect else navItems[2].iconRes
                ),
            modifier = Modifier
                .width(32.dp)
                .height(32.dp)
                .constrainAs(ivItem3) {
                    bottom.linkTo(tvItem3.top)
                    start.linkTo(tvItem3.start)
                    end.linkTo(tvItem3.end)
                },
            contentDescription = null,
        )

        Text(
            text = stringResource(id = navItems[2].textLabelRes),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .constrainAs(tvItem3) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(tvItem2.end)
                    end.linkTo(tvItem4.start)
                    width= Dimension.fillToConstraints
                },
            color = if (selectedId == navItems[2].id) colorResource(id = navItems[2].selectColor) else colorResource(
                R.color.bottom_bar_none_select
            ),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        Image(
            painter =
                painterResource(
                    id = if (selectedId == navItems[3].id) navItems[3].iconResSelect else navItems[3].iconRes
                ),
            modifier = Modifier
                .width(25.dp)
                .height(25.dp)
                .constrainAs(ivItem4) {
                    bottom.linkTo(tvItem4.top)
                    start.linkTo(tvItem4.start)
                    end.linkTo(tvItem4.end)
                },
            contentDescription = null,
        )

        Text(
            text = stringResource(id = navItems[3].textLabelRes),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .constrainAs(tvItem4) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(tvItem3.end)
                    end.linkTo(tvItem5.start)
                    width= Dimension.fillToConstraints
                },
            color = if (selectedId == navItems[3].id) colorResource(id = navItems[3].selectColor) else colorResource(
                R.color.bottom_bar_none_select
            ),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        Image(
            painter =
                painterResource(
                    id = if (selectedId == navItems[4].id) navItems[4].iconResSelect else navItems[4].iconRes
                ),
            modifier = Modifier
                .width(25.dp)
                .height(25.dp)
                .constrainAs(ivItem5) {
                    bottom.linkTo(tvItem5.top)
                    start.linkTo(tvItem5.start)
                    end.linkTo(tvItem5.end)
                },
            contentDescription = null,
        )

        Text(
            text = stringResource(id = navItems[4].textLabelRes),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .constrainAs(tvItem5) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(tvItem4.end)
                    end.linkTo(parent.end)
                    width= Dimension.fillToConstraints
                },
            color = if (selectedId == navItems[4].id) colorResource(id = navItems[4].selectColor) else colorResource(
                R.color.bottom_bar_none_select
            ),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        // The boxes are declared after the icons and labels, so they are drawn on top and get the
        // touches. The icons and labels themselves have no click handlers. indication = null with
        // a remembered interaction source means a tap shows no ripple.
        val clickSourceBox1 = remember { MutableInteractionSource() }
        // padding comes before clickable, so the padded strip is not clickable. With the default
        // 80dp height, the top 20dp of each box ignores taps and the lower 60dp responds.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .clickable(
                    clickSourceBox1, indication = null,
                ) {
                    // The id is the same value that is compared with the current route for
                    // highlighting.
                    navClick(
                        controller = controller,
                        id = navItems[0].id
                    )
                }
                .constrainAs(checkbox1) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(checkbox2.start)
                    // Five boxes at 0.2 each cover 1.0 of the width. A different item count needs
                    // a different percent as well as new boxes.
                    width= Dimension.percent(0.2f)
                    // The height fills the layout from top to bottom, and the 20dp top padding is
                    // taken out of that height.
                    height = Dimension.fillToConstraints
                }
        )

        // Boxes 2 to 4 repeat box 1, and each is linked to its neighbours' edges the same way the
        // labels are chained.
        val clickSourceBox2 = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .clickable(
                    clickSourceBox2, indication = null,
                ) {
                    navClick(
                        controller = controller,
                        id = navItems[1].id
                    )
                }
                .constrainAs(checkbox2) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(checkbox1.end)
                    end.linkTo(checkbox3.start)
                    width= Dimension.percent(0.2f)
                    height = Dimension.fillToConstraints
                }
        )

        val clickSourceBox3 = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .clickable(
                    clickSourceBox3, indication = null
                ) {
                    navClick(
                        controller = controller,
                        id = navItems[2].id
                    )
                }
                .constrainAs(checkbox3) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(checkbox2.end)
                    end.linkTo(checkbox4.start)
                    width= Dimension.percent(0.2f)
                    height = Dimension.fillToConstraints
                }
        )

        val clickSourceBox4 = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .clickable(
                    clickSourceBox4, indication = null
                ) {
                    navClick(
                        controller = controller,
                        id = navItems[3].id
                    )
                }
                .constrainAs(checkbox4) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(checkbox3.end)
                    end.linkTo(checkbox5.start)
                    width= Dimension.percent(0.2f)
                    height = Dimension.fillToConstraints
                }
        )

        val clickSourceBox5 = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .clickable(
                    clickSourceBox5, indication = null
                ) {
                    navClick(
                        controller = controller,
                        id = navItems[4].id
                    )
                }
                .constrainAs(checkbox5) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(checkbox4.end)
                    end.linkTo(parent.end)
                    width= Dimension.percent(0.2f)
                    height = Dimension.fillToConstraints
                }
        )
    }
}

/**
 * This item has no highlighting logic of its own; the caller decides selected and what onClick
 * does. clickable sits before padding, so the 8dp vertical padding is part of the tap area and
 * shows the default ripple, unlike the five-item bar.
 */
@Composable
private fun NormalNavItem(
    item: BottomBarItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .clickable { onClick() }
            .padding(vertical = 8.dp), // 垂直方向内边距8dp
        contentAlignment = Alignment.Center,
    ) {
        // The Column keeps the 25dp icon directly above the label, both centred horizontally.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(if (selected) item.iconResSelect else item.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .width(25.dp)
                    .height(25.dp)
            )

            Text(
                text = stringResource(id = item.textLabelRes),
                color = if (selected) colorResource(id = item.selectColor) else colorResource(R.color.bottom_bar_none_select),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * The modifier order matters here. clickable comes before clip, so taps register on the full
 * rectangle while the tint is drawn only inside SemiCircleTopShape. When selected, the tint is a
 * fixed colour at 10% alpha.
 */
@Composable
private fun MiddleNavItem(
    item: BottomBarItem,
    selected: Boolean,
    radius: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = SemiCircleTopShape(semicircleRadius = radius)

    Box(
        modifier = modifier
            .clickable { onClick() }
            .clip(shape)
            .background(if (selected) Color(0xFFF96464).copy(alpha = 0.1f) else Color.Transparent)
            .padding(vertical = 8.dp), // 垂直方向内边距8dp
        contentAlignment = Alignment.Center
    ) {
        // The outer Box overlays its children at the centre, so without the offset the icon would
        // sit on the label. offset moves only the drawing, not the layout. For example, with
        // radius 24dp this is a 48dp square drawn 24dp higher, and the 35dp icon is centred in it.
        Box(
            modifier = Modifier
                .offset(y = -radius)
                .size(radius * 2),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(if (selected) item.iconResSelect else item.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .width(35.dp)
                    .height(35.dp)
            )
        }
        // The label stays centred in the outer box, so the distance between icon and label grows
        // with radius.
        Text(
            text = stringResource(id = item.textLabelRes),
            color = if (selected) colorResource(id = item.selectColor) else colorResource(R.color.bottom_bar_none_select),
            fontSize = 12.sp
        )
    }
}

/**
 * 底部导航点击：切换到id对应的页面。已在该页时不重复进入；
 * 返回栈只保留起始页，各页状态在切换时保存和恢复。
 */
private fun navClick(controller: NavHostController, id: String) {
    // This compares against currentDestination's route, not against the "30" fallback used for
    // highlighting. With no destination, the null route never equals id, so navigation goes ahead.
    if (controller.currentDestination?.route == id) {
        return
    }
    // id is passed as a route string, so it must match a route in controller.graph, or navigate
    // throws IllegalArgumentException.
    controller.navigate(id) {
        // Example with start page A: from B, tapping C pops B and saves its state, leaving A then
        // C. Tapping B next pops C (saving it) and restores B's saved state instead of a fresh
        // screen. Dropping saveState or restoreState would lose scroll and input state on each
        // switch.
        popUpTo(controller.graph.findStartDestination().id) {
            saveState = true
        }
        // launchSingleTop stops a second copy when the target is already on top, including the
        // case where currentDestination's route differs from id but resolves to the same page.
        launchSingleTop = true
        restoreState = true
    }
}
