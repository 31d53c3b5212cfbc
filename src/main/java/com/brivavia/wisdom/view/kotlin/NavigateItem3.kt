/*
 * Navigates the controller to the id of bottomNavItems at index 3.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.navigation.NavHostController
import com.brivavia.wisdom.bottomNavItems

internal class NavigateItem3(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(bottomNavItems[3].id)
    }
}
