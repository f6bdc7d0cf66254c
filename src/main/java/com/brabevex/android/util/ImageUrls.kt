package com.brabevex.android.util

import com.brabevex.android.common.CloudinaryHelper

/**
 * Image URLs of the older screens. The server sends full URLs, which load as they are; a width
 * asks the image CDN for a copy of that width through [CloudinaryHelper].
 */
object ImageUrls {
    @JvmStatic fun resolve(url: String?): String? = url
    @JvmStatic fun build(url: String?): String? = resolve(url)
    @JvmStatic fun buildUrl(url: String?): String? = resolve(url)
    @JvmStatic fun getImageUrl(url: String?): String? = resolve(url)
    @JvmStatic fun getFullUrl(url: String?): String? = resolve(url)

    @JvmStatic fun resizeUrl(url: String?, width: Float): String? = url?.let { CloudinaryHelper.getTransformedWidthUrl(it, width.toInt()) }
    @JvmStatic fun resize(url: String?, width: Float): String? = resizeUrl(url, width)
    @JvmStatic fun sized(url: String?, width: Float): String? = resizeUrl(url, width)
    @JvmStatic fun getResizedUrl(url: String?, width: Float): String? = resizeUrl(url, width)
    @JvmStatic fun buildImageUrl(url: String?, width: Float): String? = resizeUrl(url, width)
    @JvmStatic fun buildThumbnailUrl(url: String?, width: Float): String? = resizeUrl(url, width)
}
