package com.brabevex.android.common

/**
 * Asks the image CDN for a resized copy: the size is added as the first transformation after the
 * "/upload/" segment, e.g. .../image/upload/v1/a.png with width 500 becomes
 * .../image/upload/w_500/v1/a.png. A URL without that segment is returned as it is.
 */
object CloudinaryHelper {
    private const val UPLOAD_SEGMENT = "/upload/"

    fun getTransformedWidthUrl(url: String, width: Int): String = transform(url, "w_$width")

    fun getTransformedUrl(url: String, width: Int, height: Int): String = transform(url, "w_$width,h_$height")

    private fun transform(url: String, transformation: String): String {
        val index = url.indexOf(UPLOAD_SEGMENT)
        if (index < 0) return url
        val start = index + UPLOAD_SEGMENT.length
        return url.substring(0, start) + transformation + "/" + url.substring(start)
    }
}
