package com.brabevex.android.util;

import androidx.annotation.Nullable;

/**
 * Helpers over the catalogue's media and package links.
 */
public final class MediaItemUtils {

    private MediaItemUtils() {
    }

    /**
     * The permalink a package's url names: its last path segment, query dropped. E.g.
     * "/package_groups/cozy-bedroom?variant=basic" gives "cozy-bedroom". Null stays null.
     */
    @Nullable
    public static String extractPermalink(@Nullable String url) {
        if (url == null) {
            return null;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query != -1) {
            path = path.substring(0, query);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
