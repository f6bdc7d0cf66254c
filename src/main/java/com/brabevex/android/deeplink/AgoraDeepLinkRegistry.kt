package com.brabevex.android.deeplink

import com.airbnb.deeplinkdispatch.DeepLinkEntry
import com.brabevex.android.home.HomeActivity
import java.util.Collections

internal object AgoraDeepLinkRegistry {
    // Deeplink entries handled by this module, mapped to the activity that opens them.
    val REGISTRY: List<DeepLinkEntry> =
        Collections.unmodifiableList(
            listOf<DeepLinkEntry>(
                DeepLinkEntry("brabevex://brabevex-first", DeepLinkEntry.Type.CLASS, HomeActivity::class.java, null),
            ),
        )
}
