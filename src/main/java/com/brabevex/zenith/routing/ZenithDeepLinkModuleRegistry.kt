package com.brabevex.zenith.routing

import com.airbnb.deeplinkdispatch.DeepLinkEntry
import com.airbnb.deeplinkdispatch.Parser

/**
 * The deep links of the zenith module's activities. None of them carries @AppDeepLink or
 * @WebDeepLink, so no uri matches here and the app's own registry answers.
 */
class ZenithDeepLinkModuleRegistry : Parser {
    override fun parseUri(uri: String): DeepLinkEntry? = ENTRIES.firstOrNull { it.matches(uri) }

    companion object {
        private val ENTRIES: List<DeepLinkEntry> = emptyList()
    }
}
