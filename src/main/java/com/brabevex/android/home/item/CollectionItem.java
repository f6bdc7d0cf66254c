/*
 * Renders one collection as a list row. bind loads the collection's image, center-cropped with a
 * cross-fade and full disk caching, into collection_image. It also sets the caption text and
 * installs a click handler on the row root that passes the collection's title to the callback. The
 * collection itself may be null, in which case the image model and caption are null. Clicking such
 * a row, or a row whose title is null, throws a NullPointerException instead of calling the
 * callback.
 */
package com.brabevex.android.home.item;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.GlideApp;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.R;
import com.brabevex.android.home.model.Collection;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.ImageUrls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionItem extends Item {

    private final Collection collection;
    /**
     * Receives the collection title when the row is tapped.
     */
    private final Function1<String, Unit> onCollectionClick;

    public CollectionItem(final Collection collection,
                          final Function1<? super String, Unit> onCollectionClick) {
        // Only the callback is checked. A null collection is accepted and handled by the null
        // branches in bind.
        Intrinsics.checkParameterIsNotNull(onCollectionClick, "onCollectionClick");
        this.collection = collection;
        this.onCollectionClick = (Function1<String, Unit>) onCollectionClick;
    }

    @Override
    public void bind(final ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        final ViewHolder itemHolder = viewHolder;
        ImageView collectionImage = (ImageView) itemHolder.getContainerView().findViewById(R.id.collection_image);
        Intrinsics.checkExpressionValueIsNotNull(collectionImage, "viewHolder.collection_image");
        // Default request options apply center-crop to every load made through these requests, not
        // just this one.
        GlideRequests requests = (GlideRequests) GlideApp.with(collectionImage.getContext()).applyDefaultRequestOptions(new RequestOptions().centerCrop());
        // ImageUrls.resolve is called with null when there is no collection. DiskCacheStrategy.ALL
        // keeps both the source data and the transformed image on disk.
        requests.load(ImageUrls.resolve(collection != null ? collection.getImage() : null))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView)
                        itemHolder.getContainerView().findViewById(R.id.collection_image));

        BrabevexTextView caption = (BrabevexTextView) itemHolder.getContainerView().findViewById(R.id.collection_caption);
        Intrinsics.checkExpressionValueIsNotNull(caption, "viewHolder.collection_caption");
        caption.setText((CharSequence) (collection != null ? collection.getCaption() : null));
        // The listener reads the fields when the click happens, not at bind time.
        viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                String title = null;
        Function1<String, Unit> callback = CollectionItem.this.onCollectionClick;
        Collection collection1 = CollectionItem.this.collection;
        if (collection1 != null) {
            title = collection1.getTitle();
        }
        // throwNpe throws, so the callback is never invoked with a null title.
        if (title == null) {
            Intrinsics.throwNpe();
        }
        callback.invoke(title);
            }
        });
    }

    @Override
    public void unbind(ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Nothing item-specific is released here, so the click listener set in bind stays on the
        // view until the next bind replaces it.
        super.unbind(holder);

    }

    @Override
    public int getLayout() {
        return R.layout.item_collection;
    }

}
