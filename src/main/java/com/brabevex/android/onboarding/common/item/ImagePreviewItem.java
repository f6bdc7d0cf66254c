/*
 * One Groupie page item per image address, bound into item_image_preview. bind chooses between a
 * fixed PDF icon and loading the address through GlideApp, with a progress spinner shown until the
 * request ends. The address is fixed at construction and exposed read-only.
 */
package com.brabevex.android.onboarding.common.item;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;

import kotlin.text.StringsKt;

public final class ImagePreviewItem extends Item {
    /**
     * Used both for the suffix test in bind and as the model handed to Glide.
     */
    private final String imageUrl;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public int getLayout() {
        return R.layout.item_image_preview;
    }

    @Override
    public void bind(final ViewHolder v, int position) {
        // A reused holder may still carry the previous item's spinner state, so both branches set
        // the visibility explicitly.
        ProgressBar progress;
        // Strings that pass this check against ".pdf" are never loaded from the URL. The icon is
        // drawn instead, and the progress bar is hidden.
        if(StringsKt.endsWith(imageUrl, ".pdf", false))
        {
            progress = (ProgressBar)v.getContainerView().findViewById(R.id.progressBar);
            progress.setVisibility(View.GONE);
            // The icon is also loaded through Glide, so it replaces whatever image a reused view
            // was showing from an earlier bind.
            com.brabevex.android.GlideApp.with((ImageView)v.getContainerView().findViewById(R.id.imagePrev)).load(Integer.valueOf(R.drawable.ic_pdf)).into((ImageView)v.getContainerView().findViewById(R.id.imagePrev));
        }else {
            progress = (ProgressBar)v.getContainerView().findViewById(R.id.progressBar);
            progress.setVisibility(View.VISIBLE);
            // Hide the progress bar once loading finishes, whether it succeeded or failed
            com.brabevex.android.GlideApp.with((ImageView)v.getContainerView().findViewById(R.id.imagePrev)).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ProgressBar progressBar = (ProgressBar)v.getContainerView().findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.GONE);
                    // Returning false leaves Glide's own failure handling for the target in place.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ProgressBar progressBar = (ProgressBar)v.getContainerView().findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide still set the loaded drawable into the ImageView.
                    return false;
                }
            }).into((ImageView)v.getContainerView().findViewById(R.id.imagePrev));
        }
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
    }

    public ImagePreviewItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
