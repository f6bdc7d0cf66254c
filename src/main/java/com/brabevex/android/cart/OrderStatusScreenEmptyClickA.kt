/*
 * Function object that takes a string, ignores it and does nothing.
 */
package com.brabevex.android.cart

private object OrderStatusScreenEmptyClickA : (String) -> Unit {
    override fun invoke(it: String) {}
}
