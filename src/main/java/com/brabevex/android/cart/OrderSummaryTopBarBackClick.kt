/*
 * Back-click function object; invoking it calls the stored back callback once and does nothing
 * else.
 */
package com.brabevex.android.cart

class OrderSummaryTopBarBackClick(
    private val onBackClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onBackClick.invoke()
    }
}
