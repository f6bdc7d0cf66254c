/*
 * Function object whose invocation just calls the held continueShoppingClick callback.
 */
package com.brabevex.android.cart

private class OrderStatusScreenContinueClick(
    private val continueShoppingClick: () -> Unit
) : () -> Unit {

    override fun invoke() = continueShoppingClick()

}
