package com.brabevex.android.deeplink

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate
import com.airbnb.deeplinkdispatch.Parser

/**
 * Dispatches a deep link to the first registry entry that matches it: dispatchFrom starts the
 * entry's activity with the link's path and query parameters as extras.
 */
class DeepLinkDelegate(vararg registries: Parser) : BaseDeepLinkDelegate(registries.toList())
