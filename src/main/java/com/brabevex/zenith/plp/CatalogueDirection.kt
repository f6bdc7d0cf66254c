package com.brabevex.zenith.plp

/**
 * Targets that leave the catalogue graph; CatalogueActivity handles each one.
 */
enum class CatalogueDirection {
    ADDRESS_SELECTION,
    CART,
    CHANGE_CITY,
    CHAT_BOT,
    CHECKOUT,
    CITY_SELECTION,
    HELP_CENTER,
    HOME,
    LOGIN,
    LOGOUT,
    NAVIGATE_TO_BRABEVEX,
    PLP,
    RENTAL,
    WEB_VIEW
}
