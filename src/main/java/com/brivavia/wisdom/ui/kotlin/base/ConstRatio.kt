/*
 * Holds Float fractions for sizing the home screen, one group for height and one for width, with
 * no logic or state. Each height value is its suffix divided by 812 and each width value its
 * suffix divided by 375, so HOME_HEIGHT_SIZE_20 is 20/812 ≈ 0.02463 and HOME_WIDTH_SIZE_20 is
 * 20/375 ≈ 0.05333.
 */
package com.brivavia.wisdom.ui.kotlin.base

/**
 * Members are const vals, so Kotlin callers get the values inlined at compile time and must be
 * rebuilt after a value changes.
 */
object ConstRatio {
    /**
     *  首页高度比例
     */

    const val HOME_HEIGHT_SIZE_2 = 0.00246f

    const val HOME_HEIGHT_SIZE_4 = 0.00493f

    const val HOME_HEIGHT_SIZE_6 = 0.00739f

    const val HOME_HEIGHT_SIZE_8 = 0.00985f

    const val HOME_HEIGHT_SIZE_10 = 0.01232f

    const val HOME_HEIGHT_SIZE_12 = 0.01478f

    const val HOME_HEIGHT_SIZE_14 = 0.01724f

    const val HOME_HEIGHT_SIZE_16 = 0.01970f

    const val HOME_HEIGHT_SIZE_18 = 0.02217f

    const val HOME_HEIGHT_SIZE_20 = 0.02463f

    const val HOME_HEIGHT_SIZE_22 = 0.02709f

    const val HOME_HEIGHT_SIZE_24 = 0.02956f

    const val HOME_HEIGHT_SIZE_26 = 0.03202f

    const val HOME_HEIGHT_SIZE_28 = 0.03448f

    const val HOME_HEIGHT_SIZE_30 = 0.03695f

    const val HOME_HEIGHT_SIZE_32 = 0.03941f

    const val HOME_HEIGHT_SIZE_34 = 0.04187f

    const val HOME_HEIGHT_SIZE_36 = 0.04434f

    const val HOME_HEIGHT_SIZE_38 = 0.04680f

    const val HOME_HEIGHT_SIZE_40 = 0.04926f

    const val HOME_HEIGHT_SIZE_42 = 0.05172f

    const val HOME_HEIGHT_SIZE_44 = 0.05419f

    /**
     * Suffixes jump from 44 to 50 and then to 82, so any other size needs a new entry computed as
     * N/812 to five decimals.
     */
    const val HOME_HEIGHT_SIZE_50 = 0.06157f

    const val HOME_HEIGHT_SIZE_82 = 0.10099f

    const val HOME_HEIGHT_SIZE_84 = 0.10344f

    const val HOME_HEIGHT_SIZE_89 = 0.10960f

    const val HOME_HEIGHT_SIZE_122 = 0.15025f

    const val HOME_HEIGHT_SIZE_132 = 0.16256f

    const val HOME_HEIGHT_SIZE_380 = 0.46798f

    /**
     * 390/812 ≈ 0.48030 is the largest height fraction, just under half.
     */
    const val HOME_HEIGHT_SIZE_390 = 0.48030f

    /**
     *  首页宽度比例
     */

    const val HOME_WIDTH_SIZE_2 = 0.00533f

    const val HOME_WIDTH_SIZE_4 = 0.01067f

    const val HOME_WIDTH_SIZE_6 = 0.01600f

    const val HOME_WIDTH_SIZE_8 = 0.02133f

    const val HOME_WIDTH_SIZE_10 = 0.02667f

    const val HOME_WIDTH_SIZE_12 = 0.03200f

    const val HOME_WIDTH_SIZE_14 = 0.03733f

    const val HOME_WIDTH_SIZE_16 = 0.04267f

    const val HOME_WIDTH_SIZE_18 = 0.04800f

    const val HOME_WIDTH_SIZE_20 = 0.05333f

    const val HOME_WIDTH_SIZE_22 = 0.05867f

    const val HOME_WIDTH_SIZE_24 = 0.06400f

    const val HOME_WIDTH_SIZE_26 = 0.06933f

    const val HOME_WIDTH_SIZE_28 = 0.07467f

    const val HOME_WIDTH_SIZE_30 = 0.08000f

    const val HOME_WIDTH_SIZE_32 = 0.08533f

    const val HOME_WIDTH_SIZE_34 = 0.09067f

    const val HOME_WIDTH_SIZE_36 = 0.09600f

    const val HOME_WIDTH_SIZE_38 = 0.10133f

    const val HOME_WIDTH_SIZE_40 = 0.10667f

    const val HOME_WIDTH_SIZE_42 = 0.11200f

    const val HOME_WIDTH_SIZE_44 = 0.11733f

    /**
     * 126/375 is exactly 0.336, which is why it has only three decimals.
     */
    const val HOME_WIDTH_SIZE_126 = 0.336f
}
