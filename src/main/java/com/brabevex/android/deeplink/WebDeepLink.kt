package com.brabevex.android.deeplink

import com.airbnb.deeplinkdispatch.DeepLinkSpec

// The web hosts whose links the app opens itself (the hosts DeeplinkUtil leaves unprefixed).
private const val WEB_PREFIX = "https://rentals.example/"
private const val WEB_PREFIX_WWW = "https://www.rentals.example/"
private const val WEB_PREFIX_HTTP = "http://rentals.example/"
private const val WEB_PREFIX_HTTP_WWW = "http://www.rentals.example/"

val WEB_DEEP_LINK_PREFIXES = listOf(WEB_PREFIX, WEB_PREFIX_WWW, WEB_PREFIX_HTTP, WEB_PREFIX_HTTP_WWW)

/**
 * Paths the annotated activity opens under the web hosts, e.g. "my/orders" for
 * https://www.rentals.example/my/orders. AgoraDeepLinkModuleRegistry reads it at run time.
 */
@DeepLinkSpec(prefix = [WEB_PREFIX, WEB_PREFIX_WWW, WEB_PREFIX_HTTP, WEB_PREFIX_HTTP_WWW])
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class WebDeepLink(vararg val value: String)
