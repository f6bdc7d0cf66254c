/*
 * Wraps an up-navigation callback in a lambda that invokes it.
 */
package com.brabevex.android.cart.screens

private fun onUpClickAction(onUpClick: () -> Unit) =
    {
        onUpClick.invoke()
    }
