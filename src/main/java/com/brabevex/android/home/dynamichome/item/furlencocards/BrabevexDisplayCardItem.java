/*
 * Shows a card row with a two-line styled heading, a description, an optional launch message and a
 * rounded, cropped image, and reports taps to a callback supplied by the caller. bind builds the
 * heading as one spanned text from heading and sub_heading. It then sets the description, hides
 * the launch message when that message is empty, and loads img_url through Glide. A root click
 * listener sends the model's cta and events to the callback, and getEvent returns the same events.
 */
package com.brabevex.android.home.dynamichome.item.furlencocards;

import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexDisplayCard;
import com.brabevex.android.util.ImageUrls;
import com.brabevex.android.util.SpannableBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BrabevexDisplayCardItem extends RowItem {
    private final BrabevexDisplayCard model;
    private final Function2<String, List<Event>, Unit> onCtaClicked;

    public BrabevexDisplayCardItem(BrabevexDisplayCard model, Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
        this.model = model;
        // The raw cast drops the wildcard bounds; generics are erased, so nothing is checked at
        // run time.
        this.onCtaClicked = (Function2<String, List<Event>, Unit>) (Function2) onCtaClicked;
    }

    @Override
    public int getLayout() {
        return R.layout.item_display_card;
    }

    @Override
    public void bind(ViewHolder viewHolder, int pos) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "v");
        final ViewHolder holder = (ViewHolder) viewHolder;
        String v;

        TextView heading = (TextView) holder.getContainerView().findViewById(R.id.heading);
        Intrinsics.checkExpressionValueIsNotNull(heading, "v.heading");
        // The AbsoluteSizeSpan sizes are in dip because the second argument is true: 12 is set
        // before the heading, then 14 and bold are set before the sub heading.
        SpannableBuilder builder = new SpannableBuilder().span(new AbsoluteSizeSpan(12, true));
        String heading2 = model.getHeading();
        // A null heading becomes an empty string, so the sub heading still follows the space and
        // the newline on its own line.
        SpannableBuilder builder2 = builder.append(heading2 == null ? "" : heading2).space().append("\n")
                .span(new AbsoluteSizeSpan(14, true)).span(new StyleSpan(Typeface.BOLD));
        v = model.getSub_heading();
        if (v == null) v = "";
        heading.setText(builder2.append(v).build());
        TextView description = (TextView) holder.getContainerView().findViewById(R.id.description);
        Intrinsics.checkExpressionValueIsNotNull(description, "v.description");
        v = model.getDescription();
        if (v == null) v = "";
        description.setText(v);

        TextView launch_msg = (TextView) holder.getContainerView().findViewById(R.id.launch_msg);
        Intrinsics.checkExpressionValueIsNotNull(launch_msg, "v.launch_msg");
        CharSequence launch_msg2 = model.getLaunch_msg();
        // The view is GONE when launch_msg is null or empty and VISIBLE otherwise; it is set on
        // every bind so a recycled row does not keep the previous visibility.
        launch_msg.setVisibility((launch_msg2 == null || launch_msg2.length() == 0) ? View.GONE : View.VISIBLE);

        // The same launch_msg view is fetched again; its text is set even when the view is hidden,
        // with null replaced by an empty string.
        TextView launch_msg3 = (TextView) holder.getContainerView().findViewById(R.id.launch_msg);
        Intrinsics.checkExpressionValueIsNotNull(launch_msg3, "v.launch_msg");
        v = model.getLaunch_msg();
        if (v == null) v = "";
        launch_msg3.setText(v);

        ImageView blogImageView = (ImageView) holder.getContainerView().findViewById(R.id.blogImage);
        Intrinsics.checkExpressionValueIsNotNull(blogImageView, "v.blogImage");
        GlideRequests requests = GlideApp.with(blogImageView.getContext());
        String img_url = model.getImg_url();
        if (img_url == null) img_url = "";
        // CenterCrop runs before RoundedCorners with a 10 pixel radius, and the result cross-fades
        // in.
        requests.load(ImageUrls.build(img_url))
                .apply((new RequestOptions()).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(10)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getContainerView().findViewById(R.id.blogImage));
        // Each bind replaces the root listener, so a tap reports this model's cta and events.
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
