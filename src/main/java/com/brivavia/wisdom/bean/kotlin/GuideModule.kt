/*
 * Carries a mutable guide module key that defaults to the home page value.
 */
package com.brivavia.wisdom.bean.kotlin

data class GuideModule(
    var guideModule: String = "android_home_page",
)
