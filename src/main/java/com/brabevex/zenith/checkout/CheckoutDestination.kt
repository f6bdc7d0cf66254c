/*
 * Checkout navigation routes, and each value is the route string.
 */
package com.brabevex.zenith.checkout

enum class CheckoutDestination(val value: String) {
    ROUTE_VAS("vas"),
    ROUTE_STATUS("status"),
    ROUTE_LOADER("loader")
}
