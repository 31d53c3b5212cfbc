package com.brivavia.wisdom.view.kotlin

import androidx.navigation.NavHostController
import com.brivavia.wisdom.bean.kotlin.BottomBarItem
import com.brivavia.wisdom.bottomNavItems

internal class NavigateItem2(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // The cast fails if entry 2 is not a BottomBarItem.
        navController.navigate((bottomNavItems[2] as BottomBarItem).id)
    }
}
