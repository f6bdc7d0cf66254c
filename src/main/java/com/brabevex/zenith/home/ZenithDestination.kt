/*
 * Lists the navigation routes; each value is the route string that the nav host registers.
 */
package com.brabevex.zenith.home

enum class ZenithDestination(val value: String) {
    ROUTE_MAIN("main"),
    ROUTE_FAQS("faqs"),
    ROUTE_WEB_VIEW("webView")
}
