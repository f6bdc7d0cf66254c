/*
 * Callbacks a cart screen calls to ask for address, checkout or Plp navigation.
 */
package com.brabevex.zenith.plp.cart

interface CartNavListener {
    fun onNavigateToAddress()
    fun onNavigateToCheckout()
    fun onNavigateToPlp()
}
