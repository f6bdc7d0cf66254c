/*
 * Defines eleven constants that carry no data, so they differ only by name and ordinal.
 */
package com.brabevex.zenith.subscription

enum class SubscriptionDirection {
    RENTAL,
    WEB_VIEW,
    LOGIN,
    CITY_SELECTION,
    CHAT_BOT,
    HOME,
    KYC,
    CHECKOUT,
    CATALOGUE,
    CATALOGUE_NEW_PRODUCTS,
    DIY_CART
}
