package com.brabevex.android.ui.activity;

import android.app.Activity;
import android.net.Uri;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.brabevex.android.DeepLinkModule;
import com.brabevex.android.home.dynamichome.CustomDynamicLinksHandler;

/**
 * Dispatches the link an activity was started with through the older route table
 * (DeepLinkModule over DeepLinkRegistry). A route to a screen is started by
 * CustomDynamicLinksHandler; a route that names a method of the home screen, or no route, is not
 * dispatched from here and reports failure.
 */
public final class DeepLinkDispatcher {

    private final DeepLinkModule module;

    public DeepLinkDispatcher(DeepLinkModule module) {
        this.module = module;
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        Uri data = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (data == null) {
            return new DeepLinkResult(false, null, "No Uri in given activity's intent.");
        }
        String uri = data.toString();
        DeepLinkEntry entry = module.parseUri(uri);
        if (entry == null) {
            return new DeepLinkResult(false, uri, "No registered entity to handle deep link: " + uri);
        }
        if (entry.getType() != DeepLinkEntry.Type.CLASS || entry.getActivityClass() == null) {
            return new DeepLinkResult(false, uri, "Deep link " + uri + " is handled by the home screen");
        }
        CustomDynamicLinksHandler.INSTANCE.handle(activity, uri);
        return new DeepLinkResult(true, uri, null);
    }
}
