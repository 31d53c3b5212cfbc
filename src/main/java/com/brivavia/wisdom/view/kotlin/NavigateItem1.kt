/*
 * Navigates the controller to the id of bottomNavItems at index 1.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.navigation.NavHostController
import com.brivavia.wisdom.bottomNavItems

internal class NavigateItem1(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(bottomNavItems[1].id)
    }
}
