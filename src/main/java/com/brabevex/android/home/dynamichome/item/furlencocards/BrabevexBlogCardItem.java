/*
 * Shows a card row with a large image and a small image, both loaded from URLs in the model, and
 * reports taps to a callback supplied by the caller. The constructor keeps the model and a
 * callback that takes a CTA string and a list of events. bind loads img_url into blogImage and
 * small_img_url into imageView8 through Glide with a cross-fade. It then sets a root click
 * listener that passes the model's cta and events to the callback. getEvent returns those same
 * events in place of RowItem's null default.
 */
package com.brabevex.android.home.dynamichome.item.furlencocards;

import android.view.View;
import android.widget.ImageView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexBlogCard;
import com.brabevex.android.util.ImageUrls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BrabevexBlogCardItem extends RowItem {
    private final BrabevexBlogCard fbcModel;
    /**
     * Called with the model's cta and event list each time the row is tapped; it is also exposed
     * through getOnCtaClicked.
     */
    private final Function2<String, List<Event>, Unit> onCtaClicked;

    public BrabevexBlogCardItem(BrabevexBlogCard fbcModel, Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
        Intrinsics.checkParameterIsNotNull(fbcModel, "fbcModel");
        Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
        this.fbcModel = fbcModel;
        // The raw cast drops the wildcard bounds so the field can be typed with plain String and
        // List arguments; generics are erased, so nothing is checked at run time.
        this.onCtaClicked = (Function2<String, List<Event>, Unit>) (Function2) onCtaClicked;
    }

    @Override
    public int getLayout() {
        return R.layout.item_blog_card;
    }

    @Override
    public void bind(ViewHolder viewHolder, int pos) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "v");
        final ViewHolder holder = (ViewHolder) viewHolder;

        ImageView blogImageView = (ImageView) holder.getContainerView().findViewById(R.id.blogImage);
        Intrinsics.checkExpressionValueIsNotNull(blogImageView, "v.blogImage");
        GlideRequests requests = GlideApp.with(blogImageView.getContext());
        String img_url = fbcModel.getImg_url();
        // A null URL is turned into an empty string before ImageUrls.build, so the builder never
        // receives null.
        if (img_url == null) img_url = "";
        requests.load(ImageUrls.build(img_url))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getContainerView().findViewById(R.id.blogImage));

        ImageView smallImageView = (ImageView) holder.getContainerView().findViewById(R.id.imageView8);
        Intrinsics.checkExpressionValueIsNotNull(smallImageView, "v.imageView8");
        GlideRequests smallImageRequests = GlideApp.with(smallImageView.getContext());
        String small_img_url = fbcModel.getSmall_img_url();
        if (small_img_url == null) small_img_url = "";
        smallImageRequests.load(ImageUrls.build(small_img_url))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getContainerView().findViewById(R.id.imageView8));

        // setOnClickListener replaces any earlier listener, so a recycled row view calls back with
        // this item's data rather than a previous item's.
        viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCtaClicked.invoke(fbcModel.getCta(), fbcModel.getEvent());
            }
        });

    }

    public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
        return onCtaClicked;
    }

    @Override
    public List<Event> getEvent() {
        return fbcModel.getEvent();
    }
}
