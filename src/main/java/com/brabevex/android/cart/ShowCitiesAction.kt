/*
 * Wraps the activity's city picker as a no-argument lambda.
 */
package com.brabevex.android.cart

internal class ShowCitiesAction(
    private val activity: CartActivity
) : () -> Unit {

    override fun invoke() {
        activity.showCities()
    }
}
