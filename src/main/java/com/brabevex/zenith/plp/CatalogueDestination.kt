package com.brabevex.zenith.plp

/**
 * value is the NavHost route of each catalogue screen; PLP, PDP and cart also take "/<argument>".
 */
enum class CatalogueDestination(val value: String) {
    ROUTE_PLP("plp"),
    ROUTE_PDP("pdp"),
    ROUTE_SEARCH("search"),
    ROUTE_CART("cart"),
    ROUTE_DIY_CART("diy_cart"),
    ROUTE_DIY_SUCCESS("diy_success")
}
