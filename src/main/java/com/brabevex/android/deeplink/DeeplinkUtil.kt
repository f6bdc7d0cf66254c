package com.brabevex.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AndroidRuntimeException

object DeeplinkUtil {
    /**
     * @param deeplink - String that contains deeplink. It may contain a scheme and host or not.
     */
    fun handleDeeplink(
        deeplink: String?,
        context: Context,
    ) {
        if (deeplink == null || deeplink.isEmpty()) return
        val deeplinkUri = Uri.parse(if (isSchemeRequired(deeplink)) "brabevex:/$deeplink" else deeplink)
        val communicationIntent: Intent =
            Intent(
                context,
                AgoraDeepLinkActivity::class.java,
            )
        communicationIntent.data = deeplinkUri
        try {
            context.startActivity(communicationIntent)
        } catch (e: AndroidRuntimeException) {
            // This can throw android.util.AndroidRuntimeException: Calling
            // startActivity() from outside of an Activity context requires the
            // FLAG_ACTIVITY_NEW_TASK
            // flag. Is this really what you want?
            communicationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(communicationIntent)
            e.printStackTrace()
        }
    }

    // Returns if brabevex:// scheme is required in url or not
    private fun isSchemeRequired(link: String): Boolean =
        !(
            link.startsWith("brabevex://") ||
                link.startsWith("https://rentals.example") ||
                link.startsWith("https://www.rentals.example") ||
                link.startsWith("https://short.example/") ||
                link.startsWith("http://www.rentals.example") ||
                link.startsWith("http://rentals.example")
        )
}
