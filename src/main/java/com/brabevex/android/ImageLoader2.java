package com.brabevex.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


/**
 * The app's Glide entry under the name the older screens use: the same as {@link GlideApp}.
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return GlideApp.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return GlideApp.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return GlideApp.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return GlideApp.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return GlideApp.with(view);
    }
}
