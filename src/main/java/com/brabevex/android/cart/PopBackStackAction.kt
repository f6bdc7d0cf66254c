/*
 * Callback object that pops the activity's navigation back stack when invoked.
 */
package com.brabevex.android.cart

internal class PopBackStackAction(private val activity: CartActivity, ) : () -> Unit {
    override fun invoke() {
        activity.navController.popBackStack()
    }
}
