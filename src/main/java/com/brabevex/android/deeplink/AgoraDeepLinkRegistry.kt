package com.brabevex.android.deeplink

import com.airbnb.deeplinkdispatch.DeepLinkEntry
import com.brabevex.android.home.HomeActivity
import java.util.Collections

internal object AgoraDeepLinkRegistry {
    // Deeplink entries handled by this module, mapped to the activity that opens them.
    val REGISTRY: List<DeepLinkEntry.ActivityDeeplinkEntry> =
        Collections.unmodifiableList(
            listOf<DeepLinkEntry.ActivityDeeplinkEntry>(
                DeepLinkEntry.ActivityDeeplinkEntry("brabevex://brabevex-first", HomeActivity::class.java.name),
            ),
        )
}
