/*
 * Shows a card row with a heading, a description, optional top and bottom sections and three
 * icons, and reports taps to a callback supplied by the caller. bind first fills the heading and
 * description. It then checks whether the bottom section (params_1, its icon, value_1) and the top
 * section (card_title, small_icon) have anything to show, and sets each to GONE if not. Next it
 * sets the section texts and loads the three icons through Glide, with each null URL replaced by
 * an empty string. A root click listener sends the model's cta and events to the callback, and
 * getEvent returns the same events.
 */
package com.brabevex.android.home.dynamichome.item.furlencocards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexCongratulationCard;
import com.brabevex.android.util.ImageUrls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BrabevexCongratulationCardItem extends RowItem {
    private final BrabevexCongratulationCard model;
    private final Function2<String, List<Event>, Unit> onCtaClicked;

    public BrabevexCongratulationCardItem(BrabevexCongratulationCard model, Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
        this.model = model;
        // The raw cast drops the wildcard bounds; generics are erased, so nothing is checked at
        // run time.
        this.onCtaClicked = (Function2<String, List<Event>, Unit>) (Function2) onCtaClicked;
    }

    @Override
    public int getLayout() {
        return R.layout.item_brabevex_congratulation_card;
    }

    @Override
    public void bind(ViewHolder viewHolder, int pos) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "v");
        final ViewHolder holder = (ViewHolder) viewHolder;

        TextView heading = (TextView) holder.getContainerView().findViewById(R.id.heading);
        Intrinsics.checkExpressionValueIsNotNull(heading, "v.heading");
        heading.setText(model.getHeading());

        TextView description = (TextView) holder.getContainerView().findViewById(R.id.description);
        Intrinsics.checkExpressionValueIsNotNull(description, "v.description");
        String v = model.getDescription();
        // A null description is shown as empty text instead of being passed to setText.
        if (v == null) v = "";
        description.setText(v);

        LinearLayout bottomLayout = (LinearLayout) holder.getContainerView().findViewById(R.id.bottomLayout);
        Intrinsics.checkExpressionValueIsNotNull(bottomLayout, "v.bottomLayout");
        // b is true only when params_1 and params_1_icon are null or empty and value_1 is null,
        // empty or the literal text "null"; in that case the bottom section has nothing to show.
        boolean b;
        CharSequence params_1 = model.getParams_1();
        if (params_1 == null || params_1.length() == 0) {
            CharSequence params_1_icon = model.getParams_1_icon();
            if (params_1_icon == null || params_1_icon.length() == 0) {
                CharSequence value_1 = model.getValue_1();
                // The literal text "null" is treated the same as a missing value here.
                if (value_1 == null || value_1.length() == 0 || Intrinsics.areEqual(value_1.toString(), "null")) {
                    v = model.getValue_1();
                    if (v == null) v = "";
                    // This branch is reached only after value_1 has been judged missing, so b
                    // comes out true here; for example, params_1 "", params_1_icon null and
                    // value_1 "null" hide the bottom layout.
                    b = v.length() == 0 || Intrinsics.areEqual(v, "null");
                } else b = false;
            } else b = false;
        } else  b = false;
        // Visibility is set both ways on every bind, so a row recycled from a card that had a
        // bottom section is hidden again when this model has none.
        bottomLayout.setVisibility(b ? View.GONE : View.VISIBLE);

        LinearLayout topLayout = (LinearLayout) holder.getContainerView().findViewById(R.id.topLayout);
        Intrinsics.checkExpressionValueIsNotNull(topLayout, "v.topLayout");
        // b2 is true only when card_title is null, empty or "null" and small_icon is null or
        // empty; a non-empty title or a non-empty icon keeps the top layout visible.
        boolean b2;
        CharSequence card_title = model.getCard_title();
        if (card_title == null || card_title.length() == 0 || Intrinsics.areEqual(card_title.toString(), "null")) {
            v = model.getCard_title();
            if (v == null) v = "";
            if (v.length() == 0 || Intrinsics.areEqual(v, "null")) {
                CharSequence small_icon = model.getSmall_icon();
                b2 = small_icon == null || small_icon.length() == 0;
            } else b2 = false;
        } else b2 = false;
        topLayout.setVisibility(b2 ? View.GONE : View.VISIBLE);

        TextView card_title2 = (TextView) holder.getContainerView().findViewById(R.id.card_title);
        Intrinsics.checkExpressionValueIsNotNull(card_title2, "v.card_title");
        v = model.getCard_title();
        if (v == null) v = "";
        // These texts are filled even when their section is hidden, with null replaced by an empty
        // string.
        card_title2.setText(v);
        TextView params_1_2 = (TextView) holder.getContainerView().findViewById(R.id.params_1);
        Intrinsics.checkExpressionValueIsNotNull(params_1_2, "v.params_1");
        v = model.getParams_1();
        if (v == null) v = "";
        params_1_2.setText(v);
        TextView value_1_2 = (TextView) holder.getContainerView().findViewById(R.id.value_1);
        Intrinsics.checkExpressionValueIsNotNull(value_1_2, "v.value_1");
        v = model.getValue_1();
        if (v == null) v = "";
        value_1_2.setText(v);

        ImageView blogImageView = (ImageView) holder.getContainerView().findViewById(R.id.blogImage);
        Intrinsics.checkExpressionValueIsNotNull(blogImageView, "v.blogImage");
        GlideRequests requests = GlideApp.with(blogImageView.getContext());
        // The icon URLs are fetched whether or not their section is visible; each null URL becomes
        // an empty string before ImageUrls.build.
        v = model.getIconUrl();
        if (v == null) v = "";
        requests.load(ImageUrls.build(v))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getContainerView().findViewById(R.id.blogImage));
        ImageView params1IconView = (ImageView) holder.getContainerView().findViewById(R.id.params_1_icon);
        Intrinsics.checkExpressionValueIsNotNull(params1IconView, "v.params_1_icon");
        GlideRequests iconRequests = GlideApp.with(params1IconView.getContext());
        v = model.getParams_1_icon();
        if (v == null) v = "";
        iconRequests.load(ImageUrls.build(v))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getContainerView().findViewById(R.id.params_1_icon));

        ImageView smallIconView = (ImageView) holder.getContainerView().findViewById(R.id.small_icon);
        Intrinsics.checkExpressionValueIsNotNull(smallIconView, "v.small_icon");
        v = model.getSmall_icon();
        GlideApp.with(smallIconView.getContext())
                .load(ImageUrls.build((v == null) ? "" : v))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getContainerView().findViewById(R.id.small_icon));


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
