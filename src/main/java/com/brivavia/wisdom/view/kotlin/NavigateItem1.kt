package com.brivavia.wisdom.view.kotlin

import androidx.navigation.NavHostController
import com.brivavia.wisdom.bean.kotlin.BottomBarItem
import com.brivavia.wisdom.bottomNavItems

internal class NavigateItem1(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // The cast fails if entry 1 is not a BottomBarItem.
        navController.navigate((bottomNavItems[1] as BottomBarItem).id)
    }
}
