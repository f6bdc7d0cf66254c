package com.brabevex.android.util;

import androidx.annotation.Nullable;

import com.brabevex.android.model.CI.CIImages;
import com.brabevex.android.model.CI.CIItem;
import com.brabevex.android.model.MediaItem;

import java.util.ArrayList;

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

    /** An item's pictures (the first source of each), titled with its name; none for a null item. */
    public static ArrayList<MediaItem> toMediaItems(@Nullable CIItem item) {
        ArrayList<MediaItem> media = new ArrayList<>();
        if (item == null || item.getImages() == null) return media;
        for (CIImages image : item.getImages()) {
            if (image.getSources() == null || image.getSources().isEmpty()) continue;
            MediaItem m = new MediaItem();
            m.setImageUrl(image.getSources().get(0).getUrl());
            m.setTitle(item.getName());
            media.add(m);
        }
        return media;
    }
}
