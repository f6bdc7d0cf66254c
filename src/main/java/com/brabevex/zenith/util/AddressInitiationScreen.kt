/*
 * Screens that can start the address flow, each with its string key.
 */
package com.brabevex.zenith.util

internal enum class AddressInitiationScreen(val value: String) {
    CART(Const.ROUTE_CART),
    CHECKOUT("checkout"),
    SUBS_CANCEL("subscriptions_cancel"),
    DIY("diy")
}
