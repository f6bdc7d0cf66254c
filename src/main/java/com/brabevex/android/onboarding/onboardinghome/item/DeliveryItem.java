/*
 * Groupie list row showing a title and an optional image: bind sets the title text and either
 * loads imageUrl into imageView3 through Glide or clears that view when no URL was given.
 */
package com.brabevex.android.onboarding.onboardinghome.item;

import android.widget.ImageView;
import android.widget.TextView;

import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class DeliveryItem extends Item {
    private final CharSequence title;
    private final String imageUrl;

    // Default-argument constructor: bit 2 of the mask leaves imageUrl unset.
    public DeliveryItem(CharSequence title, String imageUrl, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 discards the passed imageUrl and builds an item with no image; any mask
        // without bit 2 keeps the URL as given.
        this(title, (mask & 2) != 0 ? null : imageUrl);
    }

    /**
     * title must be non-null or this throws; imageUrl may be null, and then the row shows no
     * image.
     */
    public DeliveryItem(CharSequence title,String imageUrl) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
        this.imageUrl = imageUrl;
    }


    @Override
    public int getLayout() {
        return R.layout.item_del;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "v");
        ViewHolder container = viewHolder;
        TextView title =  container.getContainerView().findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(title, "v.title");
        title.setText(this.title);
        // A null URL skips loading and clears imageView3, so an earlier bind's picture does not
        // remain there.
        if (imageUrl != null) {
            // Loading into the view replaces any earlier Glide request aimed at that same
            // ImageView, so a fast rebind does not show a stale picture.
            GlideApp.with((ImageView) container.getContainerView().findViewById(R.id.imageView3)).load(imageUrl).into((ImageView) container.getContainerView().findViewById(R.id.imageView3));
        } else {
            ((ImageView) container.getContainerView().findViewById(R.id.imageView3)).setImageDrawable(null);
        }
    }
}
