/*
 * Wraps the cart activity's finish call as a no-argument lambda.
 */
package com.brabevex.android.cart

internal class FinishActivityAction(
    private val activity: CartActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
