/*
 * Used as a no-argument click callback that pops the navigation back stack.
 */
package com.brabevex.android.cart

import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
