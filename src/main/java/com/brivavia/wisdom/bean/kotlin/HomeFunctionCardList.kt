/*
 * Groups a titled list of HomeFunctionInfo items as one immutable card.
 */
package com.brivavia.wisdom.bean.kotlin

data class HomeFunctionCardList(
    val itemList: List<HomeFunctionInfo>,
    val title: String,
)
