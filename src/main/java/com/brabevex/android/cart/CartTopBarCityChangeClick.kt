/*
 * Click handler that forwards each invocation unchanged to the supplied city-change callback.
 */
package com.brabevex.android.cart

class CartTopBarCityChangeClick(
    private val onCityChangeClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCityChangeClicked.invoke()
    }

}
