package com.brabevex.android.home.dynamichome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.brabevex.android.home.dynamichome.viewmodel.DeepLinkUri;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

/**
 * Dispatches deep links using the entries of {@link DeepLinkRegistry}.
 * All the deeplink dispatching must be passed on here.
 */
@SuppressWarnings("WeakerAccess")
public final class CustomDynamicLinksHandler {

    public static final CustomDynamicLinksHandler INSTANCE = new CustomDynamicLinksHandler();

    /**
     * INSTANCE is declared above TAG, so it already exists when TAG is set. Moving TAG above it
     * would throw NullPointerException while the class loads.
     */
    private static final String TAG = INSTANCE.getClass().getSimpleName();

    public static String DEEPLINK_HOST = "DEEPLINK_HOST";

    private CustomDynamicLinksHandler() {
    }

    /**
     * Dispatch the deeplinks here.
     */
    public void handle(Activity activity, String deepLinkUri) {
        // A null link is dropped without logging anything.
        if (deepLinkUri == null) {
            return;
        }

        // extract deepLinkEntry from the registry
        DeepLinkEntry entry = parseUri(deepLinkUri);
        if (entry == null) {
            Log.e(TAG, "No DeepLink found in the registry to handle the intent!");
            return;
        }

        // Now extract the guts of the deep link
        DeepLinkUri uri = DeepLinkUri.parse(deepLinkUri);
        // Path placeholders such as {slug} come back as keys in this map, with the values taken
        // from the link.
        Map<String, String> parameterMap = entry.getParameters(deepLinkUri);

        // Add all the query params now
        assert uri != null;
        // A query key that repeats keeps only its last value, because each put replaces the one
        // before. A query key with the same name as a path placeholder also replaces the path
        // value.
        for (String queryParamKey : uri.queryParameterNames()) {
            List<String> uriQueryParams = uri.queryParameterValues(queryParamKey);
            for (String value : uriQueryParams) {
                parameterMap.put(queryParamKey, value);
            }
        }

        // Prepare to dispatch by filling in all the required fields
        Bundle bundle = new Bundle();

        // put any relevant info inside host
        if (uri.host != null && !StringsKt.isBlank(uri.host)) {
            // These two keys go in before the parameters, so a parameter with the same name
            // replaces them.
            bundle.putString(DEEPLINK_HOST, uri.host);
            bundle.putString("deep_link_uri", deepLinkUri);
        }

        // add all the query params and path params inside the bundle
        for (Map.Entry<String, String> param : parameterMap.entrySet()) {
            bundle.putString(param.getKey(), param.getValue());
        }

        // dispatch the deepLink now
        try {
            if (entry.getType() == DeepLinkEntry.Type.CLASS) {
                final Intent intent = new Intent(activity, entry.getActivityClass());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
                // getMethod only finds public methods that take a single Bundle, looked up on the
                // activity's runtime class. Any lookup or invocation failure is caught below and
                // only logged.
                final Method method = activity.getClass().getMethod(entry.getMethod(), Bundle.class);
                method.invoke(activity, bundle);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Tries to parse the Uri string if it matches any thing in the registry.
     * Returns {@code null } otherwise.
     */
    @Nullable
    private DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : DeepLinkRegistry.INSTANCE.getREGISTRY()) {
            // The first matching entry wins, so registry order decides which handler runs when two
            // templates match the same link.
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
