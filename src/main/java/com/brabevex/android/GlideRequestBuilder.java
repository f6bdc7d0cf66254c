/*
 * Narrows the return type of Glide's RequestBuilder so that chained calls keep the app's type.
 * Each method passes its arguments unchanged to the RequestBuilder method of the same name and
 * casts what comes back. The cast relies on the superclass returning this builder or a clone of
 * it, and a clone keeps the runtime class. GlideRequests creates these builders, and
 * getDownloadOnlyRequest turns one into a File request that carries the same settings.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * The app's typed Glide request (what Glide's annotation processor generates as GlideRequest): a
 * RequestBuilder whose chained calls keep this type, so a built request can be kept in a
 * GlideRequestBuilder variable and passed on, e.g. as a thumbnail.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Starts a fresh request for transcodeClass, bound to the given Glide instance, its request
     * manager and the context; GlideRequests.as calls it.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copies the settings of other onto a builder of another result type.
     */
    GlideRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @NonNull
    protected GlideRequestBuilder<File> getDownloadOnlyRequest() {
        // RequestBuilder calls this for download-only requests: the copy targets File and gets
        // Glide's download-only options, so the result is the fetched file rather than a shown
        // image.
        return new GlideRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // A resource id is shown while the load runs; the Drawable overload below does the same
        // with a drawable object.
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // The error image replaces the placeholder when the load fails.
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        // centerCrop fills the target and cuts off the overflow, fitCenter and centerInside keep
        // the whole image, and circleCrop cuts it to a circle; each one is a bitmap
        // transformation.
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Sizes are in pixels: override(200, 200) decodes to 200 by 200 whatever the view
        // measures.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Picks what the disk cache keeps of this load; skipMemoryCache(true) below bypasses the
        // memory cache.
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        // Shows the result without a cross-fade or any other transition.
        return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Settings present in options win over the ones this request already has.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(options);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // listener drops every listener added before it, while addListener below keeps them and
        // adds one more.
        return (GlideRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        // A whole request that starts only if this one fails, unlike the error image above.
        return (GlideRequestBuilder<TranscodeType>) super.error(builder);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
        // The thumbnail request loads alongside this one, and its result is shown until the full
        // result arrives.
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(builder);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // A multiplier between 0 and 1 loads the same model smaller first: 0.25 loads it at a
        // quarter of the target size.
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Each load overload sets the model the request fetches and keeps the builder's type; the
        // Integer overload takes a drawable resource id.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable Integer id) {
        return (GlideRequestBuilder<TranscodeType>) super.load(id);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable byte[] bytes) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bytes);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> clone() {
        // The copy can be changed without touching this request, for example to build a thumbnail
        // from a shared base.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
