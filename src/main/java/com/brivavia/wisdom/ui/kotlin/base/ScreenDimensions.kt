package com.brivavia.wisdom.ui.kotlin.base

import androidx.compose.ui.unit.Dp

/**
 * 屏幕尺寸数据类，提供不同屏幕宽高的尺寸规范。
 * @param screenWidth 当前屏幕宽度（Dp）。
 * @param screenHeight 当前屏幕高度（Dp）。
 */
data class ScreenDimensions(
    val screenWidth: Dp,
    val screenHeight: Dp,
    val widthSize2: Dp = Dp(screenWidth.value * 0.00533f),
    val widthSize4: Dp = Dp(screenWidth.value * 0.01067f),
    val widthSize6: Dp = Dp(screenWidth.value * 0.016f),
    val widthSize8: Dp = Dp(screenWidth.value * 0.02133f),
    val widthSize10: Dp = Dp(screenWidth.value * 0.02667f),
    val widthSize12: Dp = Dp(screenWidth.value * 0.032f),
    val widthSize14: Dp = Dp(screenWidth.value * 0.03733f),
    val widthSize16: Dp = Dp(screenWidth.value * 0.04267f),
    val widthSize18: Dp = Dp(screenWidth.value * 0.048f),
    val widthSize20: Dp = Dp(screenWidth.value * 0.05333f),
    val widthSize22: Dp = Dp(screenWidth.value * 0.05867f),
    val widthSize24: Dp = Dp(screenWidth.value * 0.064f),
    val widthSize26: Dp = Dp(screenWidth.value * 0.06933f),
    val widthSize28: Dp = Dp(screenWidth.value * 0.07467f),
    val widthSize30: Dp = Dp(screenWidth.value * 0.08f),
    val widthSize32: Dp = Dp(screenWidth.value * 0.08533f),
    val widthSize34: Dp = Dp(screenWidth.value * 0.09067f),
    val widthSize36: Dp = Dp(screenWidth.value * 0.096f),
    val widthSize38: Dp = Dp(screenWidth.value * 0.10133f),
    val widthSize40: Dp = Dp(screenWidth.value * 0.10667f),
    val widthSize42: Dp = Dp(screenWidth.value * 0.112f),
    val widthSize44: Dp = Dp(screenWidth.value * 0.11733f),
    val widthSize126: Dp = Dp(screenWidth.value * 0.336f),

    val heightSize2: Dp = Dp(screenHeight.value * 0.00246f),
    val heightSize4: Dp = Dp(screenHeight.value * 0.00493f),
    val heightSize6: Dp = Dp(screenHeight.value * 0.00739f),
    val heightSize8: Dp = Dp(screenHeight.value * 0.00985f),
    val heightSize10: Dp = Dp(screenHeight.value * 0.01232f),
    val heightSize12: Dp = Dp(screenHeight.value * 0.01478f),
    val heightSize14: Dp = Dp(screenHeight.value * 0.01724f),
    val heightSize16: Dp = Dp(screenHeight.value * 0.0197f),
    val heightSize18: Dp = Dp(screenHeight.value * 0.02217f),
    val heightSize20: Dp = Dp(screenHeight.value * 0.02463f),
    val heightSize22: Dp = Dp(screenHeight.value * 0.02709f),
    val heightSize24: Dp = Dp(screenHeight.value * 0.02956f),
    val heightSize26: Dp = Dp(screenHeight.value * 0.03202f),
    val heightSize28: Dp = Dp(screenHeight.value * 0.03448f),
    val heightSize30: Dp = Dp(screenHeight.value * 0.03695f),
    val heightSize32: Dp = Dp(screenHeight.value * 0.03941f),
    val heightSize34: Dp = Dp(screenHeight.value * 0.04187f),
    val heightSize36: Dp = Dp(screenHeight.value * 0.04434f),
    val heightSize38: Dp = Dp(screenHeight.value * 0.0468f),
    val heightSize40: Dp = Dp(screenHeight.value * 0.04926f),
    val heightSize42: Dp = Dp(screenHeight.value * 0.05172f),
    val heightSize44: Dp = Dp(screenHeight.value * 0.05419f),
    val heightSize50: Dp = Dp(screenHeight.value * 0.06157f),
    val heightSize82: Dp = Dp(screenHeight.value * 0.10099f),
    val heightSize84: Dp = Dp(screenHeight.value * 0.10344f),
    val heightSize89: Dp = Dp(screenHeight.value * 0.10960f),
    val heightSize122: Dp = Dp(screenHeight.value * 0.15025f),
    val heightSize132: Dp = Dp(screenHeight.value * 0.16256f),
    val heightSize380: Dp = Dp(screenHeight.value * 0.46798f),
    val heightSize390: Dp = Dp(screenHeight.value * 0.48030f)
)
