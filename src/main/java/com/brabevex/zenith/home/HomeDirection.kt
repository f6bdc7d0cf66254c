/*
 * Lists the destinations the home screen sends to HomeActivity's navigation callback.
 */
package com.brabevex.zenith.home

internal enum class HomeDirection {
    PLP, RENTAL, WEB_VIEW, LOGIN, CITY_SELECTION, CART, CHECKOUT, CHAT_BOT
}
