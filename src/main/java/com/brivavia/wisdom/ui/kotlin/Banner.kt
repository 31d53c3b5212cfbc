/*
 * Shows a carousel of slider images that pages sideways and advances on its own, or one static
 * image when the list has at most one entry. A single pager state drives both the image pager and
 * the PagerIndicator row, so the bars follow the page the pager reports as current. Auto-advance
 * runs in a LaunchedEffect keyed on whether the banner is pressed or scrolling, so a press or a
 * drag cancels the loop and releasing restarts it. The clickable box shares its interaction source
 * with a collector that records presses, and a click reports the slider on the current page.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter

import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.CarouselSlider
import com.brivavia.wisdom.ui.kotlin.ext.getSliderImageUrl

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import androidx.compose.animation.core.LinearEasing

/**
 * 轮播组件
 * 
 * 支持多图片轮播、自动滚动、点击事件
 * 
 * @param images 图片列表
 * @param autoScrollDuration 自动滚动间隔（毫秒），默认3000ms
 * @param scrollAnimationDuration 滚动动画时长（毫秒），默认500ms
 * @param onClick 点击回调，返回当前页的数据
 */
@Composable
fun Banner(
    images: List<CarouselSlider>,
    autoScrollDuration: Long = 3000,
    scrollAnimationDuration: Int = 500,
    onClick: (CarouselSlider) -> Unit = {},
) {
    // Read once per composition and used both for the pager's page count and for the wrap-around
    // modulo below.
    val itemCount = images.size
    
    // 图片不超过一张时只显示单张图片，不轮播
    if (itemCount <= 1) {
        // For an empty list firstOrNull yields null, so SingleBannerImage draws nothing. For one
        // item no pager, indicator or timer is created.
        SingleBannerImage(images.firstOrNull(), onClick,)
        return
    }

    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { itemCount }
    )
    
    // This is also true while the animated scroll launched below is running, so each auto-advance
    // briefly turns shouldAutoScroll false and restarts the effect once the scroll settles.
    val isDragged = pagerState.isScrollInProgress
    val interactionSource = remember { MutableInteractionSource() }
    var isPressed by remember { mutableStateOf(false) }
    // 按下时暂停自动滚动
    LaunchedEffect(interactionSource) {
        // Each interaction overwrites the flag: a Press sets it true, and any later interaction,
        // such as a release or a cancel, sets it false.
        interactionSource.interactions.collect { interaction ->
            isPressed = interaction is PressInteraction.Press
        }
    }
    // This value is a key of the effect below, so every flip cancels the running loop and starts a
    // new one.
    val shouldAutoScroll = !isDragged && !isPressed
    val coroutineScope = rememberCoroutineScope()

    // 自动滚动
    LaunchedEffect(pagerState, autoScrollDuration, shouldAutoScroll, itemCount) {
        // While paused the effect simply ends. When the key turns true again it relaunches, and
        // the wait starts over from a full interval.
        if (!shouldAutoScroll) return@LaunchedEffect
        
        while (isActive) {
            delay(autoScrollDuration)
            // Skipping here does not move the page; the loop goes on to wait another full
            // interval.
            if (!isActive || pagerState.isScrollInProgress) continue
            
            // The page wraps around to the first one. With three images, page 2 goes to (2 + 1) %
            // 3 = 0.
            val nextPage = (pagerState.currentPage + 1) % itemCount
            try {
                // The animation runs in the composition's scope rather than the effect's, so
                // cancelling the effect on a key change does not stop a scroll midway. The try
                // only covers the call to launch, not errors raised inside the animation.
                coroutineScope.launch {
                    pagerState.animateScrollToPage(
                        nextPage,
                        animationSpec = tween(
                            durationMillis = scrollAnimationDuration,
                            easing = LinearEasing
                        )
                    )
                }
            } catch (e: Exception) {
                // 忽略异常，继续循环
                e.printStackTrace()
            }
        }
    }

    Box(
        modifier = Modifier
            .padding(
                horizontal = DefaultScreenDimens.widthSize16
            )
            .height(DefaultScreenDimens.heightSize95)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // The page is read at click time, so the callback receives the slider that is
                // current when the tap lands.
                onClick(images[pagerState.currentPage])
            }
    ) {
        // 使用Coil显示图片
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = true
        ) { page ->
            AsyncImage(
                model = images[page].imageUrl.getSliderImageUrl(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(MaterialTheme.shapes.small),
                placeholder = rememberAsyncImagePainter(R.mipmap.ic_placeholder_1),
                error = rememberAsyncImagePainter(R.mipmap.ic_placeholder_1),
                contentScale = ContentScale.Crop
            )
        }

        // 底部居中指示器
        PagerIndicator(
            pageCount = itemCount,
            currentPage = pagerState.currentPage,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = DefaultScreenDimens.heightSize4)
        )
    }
}

/**
 * 单图片轮播组件
 */
@Composable
private fun SingleBannerImage(
    image: CarouselSlider?,
    onClick: (CarouselSlider) -> Unit,
) {
    // A null image produces no layout at all, not even the fixed-height box.
    if (image == null) return
    
    Box(
        modifier = Modifier
            .padding(
                horizontal = DefaultScreenDimens.widthSize16
            )
            .height(DefaultScreenDimens.heightSize95)
            .fillMaxWidth()
            .clickable {
                onClick(image)
            }
    ) {
        AsyncImage(
            model = image.imageUrl.getSliderImageUrl(),
            contentDescription = "Single banner image",
            modifier = Modifier
                .fillMaxSize()
                .clip(MaterialTheme.shapes.small),
            placeholder = rememberAsyncImagePainter(R.mipmap.ic_placeholder_1),
            error = rememberAsyncImagePainter(R.mipmap.ic_placeholder_1),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * 横向滚动指示器组件
 * 
 * @param pageCount 总页数
 * @param currentPage 当前页索引
 * @param modifier 修饰符
 * @param activeColor 激活状态颜色
 * @param inactiveColor 未激活状态颜色
 * @param activeWidth 激活状态宽度
 * @param height 指示器高度
 * @param spacing 指示器间距
 */
@Composable
fun PagerIndicator(
    pageCount: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
    activeColor: Color = Color.White,
    inactiveColor: Color = Color.White.copy(alpha = 0.5f),
    activeWidth: Dp = DefaultScreenDimens.widthSize8,
    height: Dp =2.dp,
    spacing: Dp = 2.dp
) {
    // spacedBy puts a gap of spacing between neighbouring bars only, with no gap at either end.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top
    ) {
        // One bar is drawn per page, and only the bar whose index equals currentPage counts as
        // selected.
        repeat(pageCount) { index ->
            val isSelected = currentPage == index
            val alpha by animateFloatAsState(
                targetValue = if (isSelected) 1f else 0.5f,
                animationSpec = tween(durationMillis = 300),
                label = "indicator_alpha"
            )
            // The target width is taken in raw dp units. If activeWidth were 8 dp, an unselected
            // bar would ease toward 6.4 dp and a selected one toward 8 dp, over 300 ms.
            val width by animateFloatAsState(
                targetValue = if (isSelected) activeWidth.value else (activeWidth * 0.8f).value,
                animationSpec = tween(durationMillis = 300),
                label = "indicator_width"
            )
            
            Box(
                modifier = Modifier
                    .width(width.dp)
                    .height(height)
                    .background(
                        color = if (isSelected) activeColor else inactiveColor,
                        shape = MaterialTheme.shapes.extraSmall
                    )
                    .alpha(alpha)
            )
        }
    }
}
