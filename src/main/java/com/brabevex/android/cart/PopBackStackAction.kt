package com.brabevex.android.cart

internal class PopBackStackAction(private val activity: CartActivity, ) {
    /**
     * Each call pops the current destination off the activity's navigation back stack.
     */
    operator fun invoke() {
        activity.navController.popBackStack()
    }
}
