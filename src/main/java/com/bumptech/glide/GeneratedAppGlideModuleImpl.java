package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brabevex.android.GlideRequests;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for an app that uses the generated API: Glide finds
 * this class by name at start and builds every RequestManager through its factory, so
 * Glide.with(...) hands out the app's {@link GlideRequests} (see com.brabevex.android.GlideApp).
 * No other option or component is changed; the manifest's Glide modules are still read.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return true;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
