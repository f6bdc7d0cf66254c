package com.brabevex.android.home.dynamichome.viewmodel;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

/**
 * A parsed deep link (e.g. brabevex://rate/how-was-it?option=no): its host and its query
 * parameters, for CustomDynamicLinksHandler.
 */
public final class DeepLinkUri {

    /** The host, e.g. "rate"; null when the link has none. */
    @Nullable
    public final String host;
    private final Uri uri;

    private DeepLinkUri(Uri uri) {
        this.uri = uri;
        this.host = uri.getHost();
    }

    /** Null for a null link or one that is not hierarchical (no "scheme://"). */
    @Nullable
    public static DeepLinkUri parse(@Nullable String link) {
        if (link == null) {
            return null;
        }
        Uri uri = Uri.parse(link);
        return uri.isHierarchical() ? new DeepLinkUri(uri) : null;
    }

    public Set<String> queryParameterNames() {
        return uri.getQueryParameterNames();
    }

    public List<String> queryParameterValues(String name) {
        return uri.getQueryParameters(name);
    }
}
