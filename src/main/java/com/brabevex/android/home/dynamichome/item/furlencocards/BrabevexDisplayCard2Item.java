/*
 * Shows a card row with a heading that carries a small leading icon, a sub text and a rounded,
 * cropped image, and reports taps to a callback supplied by the caller. The icon is loaded into a
 * custom Glide target rather than an ImageView. That target is kept in the heading view's tag, so
 * the next bind on the same view can cancel it. The large image is centre-cropped and then given
 * rounded corners. A root click listener sends the model's cta and events to the callback, and
 * getEvent returns the same events.
 */
package com.brabevex.android.home.dynamichome.item.furlencocards;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexDisplayCard2;
import com.brabevex.android.util.ImageUrls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BrabevexDisplayCard2Item extends RowItem {
    private final BrabevexDisplayCard2 model;
    private final Function2<String, List<Event>, Unit> onCtaClicked;

    public BrabevexDisplayCard2Item(BrabevexDisplayCard2 model,
                                    Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
        this.model = model;
        this.onCtaClicked = (Function2<String, List<Event>, Unit>) (Function2) onCtaClicked;
    }

    @Override
    public int getLayout() {
        return R.layout.item_display_card2;
    }

    @Override
    public void bind(final ViewHolder viewHolder, int pos) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "v");
        final ViewHolder holder = (ViewHolder) viewHolder;

        TextView heading = (TextView) holder.getContainerView().findViewById(R.id.heading);
        Intrinsics.checkExpressionValueIsNotNull(heading, "v.heading");
        String v = model.getHeading();
        if (v == null) v = "";
        heading.setText(v);

        TextView description = (TextView) holder.getContainerView().findViewById(R.id.description);
        Intrinsics.checkExpressionValueIsNotNull(description, "v.description");
        v = model.getSub_text();
        if (v == null) v = "";
        description.setText(v);

        // This is the same heading view as above, fetched again to manage its left compound
        // drawable.
        TextView heading1 = (TextView) holder.getContainerView().findViewById(R.id.heading);
        Intrinsics.checkExpressionValueIsNotNull(heading1, "v.heading");
        RequestManager requestManager = Glide.with(heading1.getContext());
        // The tag under key R.id.heading holds the target from the last bind of this view;
        // clearing it cancels a load still in flight, so an earlier item's icon cannot land on
        // this row.
        Object previousTarget = heading1.getTag(R.id.heading);
        if (previousTarget instanceof SimpleTarget) requestManager.clear((SimpleTarget<?>) previousTarget);
        // Removes any icon left from a previous bind until the new one arrives.
        heading1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        v = model.getSmall_img_url();
        if (v == null) v = "";
        // The icon goes through fitCenter and is delivered to the SimpleTarget below rather than
        // straight into a view, because it has to become a compound drawable.
        SimpleTarget<Drawable> iconTarget = requestManager.load(ImageUrls.build(v))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.placeholderOf(R.drawable.white_background))

                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Intrinsics.checkParameterIsNotNull(resource, "resource");
                        // The heading is looked up again from the holder when the load completes,
                        // and the icon is placed at the left with its intrinsic size.
                        TextView heading = (TextView) ((ViewHolder) viewHolder).getContainerView().findViewById(R.id.heading);
                        heading.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                    }
                });
        // Stored so the next bind of this view can find and clear this target.
        heading1.setTag(R.id.heading, iconTarget);

        ImageView blogImageView = (ImageView) holder.getContainerView().findViewById(R.id.blogImage);
        Intrinsics.checkExpressionValueIsNotNull(blogImageView, "v.blogImage");
        GlideRequests requests = GlideApp.with(blogImageView.getContext());
        String img_url = model.getImg_url();
        if (img_url == null) img_url = "";
        // CenterCrop runs first and RoundedCorners with a 10 pixel radius second, so the corners
        // are rounded on the cropped bitmap.
        requests.load(ImageUrls.build(img_url))
                .apply((new RequestOptions()).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(10)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getContainerView().findViewById(R.id.blogImage));
        // The listener is replaced on every bind, so a tap reports this model's cta and events.
        viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCtaClicked.invoke(model.getCta(), model.getEvent());
            }
        });
    }

    public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
        return onCtaClicked;
    }

    @Override
    public List<Event> getEvent() {
        return model.getEvent();
    }
}
