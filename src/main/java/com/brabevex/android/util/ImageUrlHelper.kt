package com.brabevex.android.util

/** The older screens' name for [ImageUrls]: full URLs load as they are, a width asks the CDN for that width. */
object ImageUrlHelper {
    @JvmStatic fun buildUrl(url: String?): String? = ImageUrls.buildUrl(url)
    @JvmStatic fun resize(url: String?, width: Float): String? = ImageUrls.resizeUrl(url, width)
    @JvmStatic fun getResizedUrl(url: String?, width: Float): String? = ImageUrls.resizeUrl(url, width)
}
