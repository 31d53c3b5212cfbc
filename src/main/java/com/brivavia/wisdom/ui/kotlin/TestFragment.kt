/*
 * Draws a full-screen Compose page with a gray backdrop, a header image over its top half, a
 * column holding the mine-center bar and a spacer, and a small icon pinned to the bottom-right
 * corner. The icon reports its position into optional state owned by the caller. Tapping it opens
 * the in-app browser with the view model's token in the address.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity
import com.brivavia.wisdom.ui.kotlin.ext.getDefaultScreenDimens
import com.brivavia.wisdom.ui.kotlin.item.MineHomeBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * If a caller passes state, it receives the icon's bounds; if state is null, the bounds are
 * dropped. The model defaults to the view model scoped to the nearest owner.
 */
@Composable
fun TestScreen(modifier: Modifier = Modifier, model: MainViewModel = viewModel(), state: MutableState<Rect>? = null) {

    // The context is read here because the click lambda runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    LaunchedEffect(key1 = Unit, block = {
        withContext(Dispatchers.IO) {

        }
    })
    //使用Column:从上往下布局
    //使用Row:从左往右布局
    //使用Box:帧布局
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray27)),
    ) {
            // This image is drawn first so later children paint over it; fillMaxHeight(0.5f) with
            // Crop scales it to cover half the box and trims the overflow.
            Image(
                painter = painterResource(R.mipmap.ic_mine_background),
                contentDescription = null,
                modifier = modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f),
                contentScale = ContentScale.Crop
            )
        // statusBarsPadding keeps the bar below the system status bar while the header image still
        // extends behind it.
        Column(
                modifier = modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                MineHomeBar(modifier,stringResource(R.string.tab_mine_center),false,false,R.color.lucen)
                // This empty box only reserves a full-width row of heightSize50 under the bar.
                Box (modifier = modifier
                    .fillMaxWidth(1f)
                    .height(getDefaultScreenDimens().heightSize50)){

                }
        }
        val painter = painterResource(R.mipmap.ic_wisdom_ai)
        // The interaction source is remembered so it survives recomposition; with indication set
        // to null, a tap shows no ripple.
        val source = remember { MutableInteractionSource() }
        // On click, an ACTION_VIEW intent targets BrowserActivity with model.token in both the
        // token and satoken query parameters, plus the isHideActivityTitle and title extras.
        Image(
            painter,
            contentDescription = null,
            modifier = modifier
                .onGloballyPositioned {
                    // The bounds are in pixels relative to the outer Box and are taken before the
                    // padding and size modifiers. They therefore span the 40dp icon plus its 10dp
                    // end and bottom padding, and are refreshed whenever layout moves it.
                    state?.value = it.boundsInParent()
                }
                .padding(0.dp, 0.dp, 10.dp, 10.dp)
                .width(40.dp)
                .height(40.dp)
                .align(Alignment.BottomEnd)
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://llm.example/llm-app/?token=${model.token}&satoken=${model.token}"), context, BrowserActivity::class.java).putExtra("isHideActivityTitle", true).putExtra("title", "详情"))
                    },
                ),
            contentScale = ContentScale.Crop
        )
    }
}
