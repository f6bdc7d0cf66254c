/*
 * Targets that checkout screens pass to the activity's direction callback.
 */
package com.brabevex.zenith.checkout

enum class CheckoutDirection {
    PLP,
    RENTAL,
    WEB_VIEW,
    LOGIN,
    CITY_SELECTION,
    CART,
    PAYMENT,
    CHAT_BOT,
    KYC,
    HOME,
    ADDRESS_SELECTION,
}
