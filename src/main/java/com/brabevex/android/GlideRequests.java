/*
 * Replaces Glide's RequestManager so that each request it starts comes back as a
 * GlideRequestBuilder. as creates the builder. The as-type methods and every load overload reach
 * it through RequestManager, which builds them on as, so each override here only casts the result.
 * Images started with load(...) are Drawable requests.
 */
package com.brabevex.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.net.URL;

/**
 * The app's RequestManager (what Glide's annotation processor generates as GlideRequests): every
 * request it starts is a {@link GlideRequestBuilder}. Glide makes one per lifecycle through
 * com.bumptech.glide.GeneratedAppGlideModuleImpl; GlideApp.with(...) hands it out.
 */
public class GlideRequests extends RequestManager {

    /**
     * Takes the same arguments as RequestManager: the Glide instance, the lifecycle that pauses
     * and clears requests, the tree of request managers and the context.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The only place a builder is created from scratch; passing this request manager ties the
        // request to its lifecycle.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // asBitmap, asGif, asDrawable and asFile fix the result type before load; asFile, for
        // example, gives a request whose result is a File.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @NonNull
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload starts a Drawable request for the model, as asDrawable().load(model)
        // would.
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@DrawableRes @Nullable Integer id) {
        return (GlideRequestBuilder<Drawable>) super.load(id);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable URL url) {
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequestBuilder<Drawable>) super.load(bytes);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        // The Object overload takes any model that Glide has a loader for.
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
}
