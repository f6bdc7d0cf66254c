/*
 * Pairs each of thirteen constants with a fixed string, keeping the string form of each in one
 * place.
 */
package com.brabevex.zenith.subscription

/**
 * All value strings are distinct and mix snake_case with camelCase.
 */
enum class SubscriptionNav(val value: String) {
    ROUTE_MAIN("main"),
    ROUTE_ACTIVITIES("activities"),
    ROUTE_RESCHEDULE("reschedule"),
    ROUTE_ORDERS("orders"),
    ROUTE_ORDERS_DETAILS("orders_details"),
    ROUTE_WEB_VIEW("webView"),
    ROUTE_MANAGE_SUB("manageSubscription"),
    ROUTE_PRODUCT("product"),
    ROUTE_CANCEL_SUB("cancelSubscription"),
    ROUTE_RENEW_PLAN("renewPlan"),
    ROUTE_SWAP_SELECTION("swapSelection"),
    ROUTE_RETURN("return"),
    ROUTE_ORDER_CANCEL_SUCCESS("order_cancel_success")
}
