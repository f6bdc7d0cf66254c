package com.brabevex.android.util;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helpers over the older deep links (brabevex://pause, brabevex://rate/{question}, ...).
 */
public final class DeepLinkUtils {

    private DeepLinkUtils() {
    }

    /**
     * The route a link names: its host, e.g. "pause" for brabevex://pause?id=3. Empty for a null
     * or empty link, or one without a host.
     */
    @NonNull
    public static String getRoute(@Nullable String deepLink) {
        if (deepLink == null || deepLink.isEmpty()) {
            return "";
        }
        String host = Uri.parse(deepLink).getHost();
        return host == null ? "" : host;
    }
}
