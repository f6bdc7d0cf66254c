/*
 * Shows a card row with an image, a background image and three text fields from the model, and
 * reports taps to a callback supplied by the caller. bind loads img_url into imageView7 and
 * background_img_url into blogImage through Glide, replacing a null URL with an empty string
 * before ImageUrls.build. It then sets the heading, sub heading and description text. The root
 * click listener passes the model's cta and events to the callback given to the constructor, and
 * getEvent returns the same event list.
 */
package com.brabevex.android.home.dynamichome.item.furlencocards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexBuzzCard;
import com.brabevex.android.util.ImageUrls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BrabevexBuzzCardItem extends RowItem {
    private final BrabevexBuzzCard fbcModel;
    private final Function2<String, List<Event>, Unit> onCtaClicked;

    public BrabevexBuzzCardItem(BrabevexBuzzCard fbcModel, Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
        Intrinsics.checkParameterIsNotNull(fbcModel, "fbcModel");
        Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
        this.fbcModel = fbcModel;
        // The raw cast removes the wildcard bounds so the stored callback can be invoked with
        // plain String and List arguments; nothing is checked at run time because generics are
        // erased.
        this.onCtaClicked = (Function2<String, List<Event>, Unit>) (Function2) onCtaClicked;
    }

    @Override
    public int getLayout() {
        return R.layout.item_buzz_card;
    }

    @Override
    public void bind(ViewHolder viewHolder, int pos) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "v");
        final ViewHolder holder = (ViewHolder) viewHolder;
        ImageView buzzImageView = (ImageView) holder.getContainerView().findViewById(R.id.imageView7);
        Intrinsics.checkExpressionValueIsNotNull(buzzImageView, "v.imageView7");
        GlideRequests imageRequests = GlideApp.with(buzzImageView.getContext());
        String img_url = fbcModel.getImg_url();
        if (img_url == null) img_url = "";
        // This load has no cross-fade transition, unlike the background image below, so the image
        // appears without a fade once it is ready.
        imageRequests.load(ImageUrls.build(img_url))                .into((ImageView) holder.getContainerView().findViewById(R.id.imageView7));

        ImageView blogImageView = (ImageView) holder.getContainerView().findViewById(R.id.blogImage);
        Intrinsics.checkExpressionValueIsNotNull(blogImageView, "v.blogImage");
        GlideRequests requests = GlideApp.with(blogImageView.getContext());
        String background_img_url = fbcModel.getBackground_img_url();
        if (background_img_url == null) background_img_url = "";
        requests.load(ImageUrls.build(background_img_url))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getContainerView().findViewById(R.id.blogImage));
        TextView header = (TextView) holder.getContainerView().findViewById(R.id.header);
        Intrinsics.checkExpressionValueIsNotNull(header, "v.header");
        // The three texts are set with no null substitution; TextView.setText treats null as empty
        // text, so a missing value also clears whatever a recycled row left in the field.
        header.setText(fbcModel.getHeading());

        TextView sub_heading = (TextView) holder.getContainerView().findViewById(R.id.sub_heading);
        Intrinsics.checkExpressionValueIsNotNull(sub_heading, "v.sub_heading");
        sub_heading.setText(fbcModel.getSub_heading());

        TextView description = (TextView) holder.getContainerView().findViewById(R.id.description);
        Intrinsics.checkExpressionValueIsNotNull(description, "v.description");
        description.setText(fbcModel.getDescription());

        // The listener is set anew on each bind and replaces the one from any earlier item bound
        // to this view.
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

    /**
     * Returns the model's events instead of RowItem's null default; they are the same events a tap
     * passes to onCtaClicked.
     */
    @Override
    public List<Event> getEvent() {
        return fbcModel.getEvent();
    }
}
