/*
 * Resolves a deep-link URI to the first DeepLinkEntry of DeepLinkRegistry whose matches accepts
 * it, or to null.
 */
package com.brabevex.android;

import androidx.annotation.Nullable;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.brabevex.android.home.dynamichome.DeepLinkRegistry;

/**
 * The older deep-link table for DeepLinkDispatch: the routes of DeepLinkRegistry, first match wins.
 */
public final class DeepLinkModule implements Parser {

    @Nullable
    @Override
    public DeepLinkEntry parseUri(String uri) {
        // A null URI returns at once, so no entry's matches is ever called with null.
        if (uri == null) {
            return null;
        }
        for (DeepLinkEntry entry : DeepLinkRegistry.INSTANCE.getREGISTRY()) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
