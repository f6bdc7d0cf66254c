package com.brabevex.android.deeplink

import com.airbnb.deeplinkdispatch.DeepLinkSpec

const val APP_DEEP_LINK_PREFIX = "brabevex://"

/**
 * Paths the annotated activity opens under the app's own scheme, e.g. "my/orders" for
 * brabevex://my/orders. AgoraDeepLinkModuleRegistry reads it at run time.
 */
@DeepLinkSpec(prefix = [APP_DEEP_LINK_PREFIX])
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AppDeepLink(vararg val value: String)
