/*
 * Binds a single safety card. bind starts two independent Glide loads, one for the card image and
 * one for the arrow image. It sets the know-more text and subtitle, and attaches a click handler
 * to the root card. The card may be null: the images then load null models and the texts become
 * null. A tap does nothing unless both the card and its view-more URL exist.
 */
package com.brabevex.android.home.item;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.GlideApp;
import com.brabevex.android.GlideRequestBuilder;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.R;
import com.brabevex.android.common.serviceresumption.SafetyCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SafetyCardItem extends Item {

    private final SafetyCard card;
    /**
     * Receives the card's view-more URL on a tap.
     */
    private final Function1<String, Unit> onViewMoreClicked;

    public SafetyCardItem(final SafetyCard card,
                          final Function1<? super String, Unit> onViewMoreClicked) {
        // Only the callback is checked. card is allowed to be null and every use of it in bind is
        // guarded.
        Intrinsics.checkParameterIsNotNull(onViewMoreClicked, "onViewMoreClicked");
        this.card = card;
        this.onViewMoreClicked = (Function1<String, Unit>) onViewMoreClicked;
    }

    /**
     * Used by the click listener to read the card at tap time.
     */
    public final com.brabevex.android.common.serviceresumption.SafetyCard getCard() {
        return card;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Both images use the brabevex_gray_holder drawable in the same request chain and load
        // into separate image views.
        GlideRequestBuilder<Drawable> cardImageRequest = GlideApp.with(viewHolder.getContainerView().getContext())
                .load(card != null ? card.getImageUrl() : null)
                .placeholder(R.drawable.brabevex_gray_holder).centerCrop();
        cardImageRequest.into((ImageView) (viewHolder).getContainerView().findViewById(R.id.cardImage));
        // A second, separate request manager for the arrow, so its load is not chained to the card
        // image request.
        GlideRequests arrowImageRequests = GlideApp.with(viewHolder.getContainerView().getContext());
        arrowImageRequests.load(card != null ? card.getArrowImageUrl() : null).placeholder(R.drawable.brabevex_gray_holder).centerCrop().into((ImageView) (viewHolder).getContainerView().findViewById(R.id.arrowImageView));
        TextView knowMoreText = (TextView) (viewHolder).getContainerView().findViewById(R.id.knowMoreText);
        Intrinsics.checkExpressionValueIsNotNull(knowMoreText, "viewHolder.knowMoreText");
        // A null card sets null text here and on the subtitle below.
        knowMoreText.setText(card != null ? card.getKnowMoreText() : null);
        TextView cardSubtitle = (TextView) (viewHolder).getContainerView().findViewById(R.id.cardSubtitle);
        Intrinsics.checkExpressionValueIsNotNull(cardSubtitle, "viewHolder.cardSubtitle");
        cardSubtitle.setText(card != null ? card.getSubtitle() : null);
        ((CardView) (viewHolder).getContainerView().findViewById(R.id.rootCard)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Each null check silently ends the tap without calling the callback.
                com.brabevex.android.common.serviceresumption.SafetyCard card = SafetyCardItem.this.getCard();
                if (card != null) {
                    String viewMoreUrl = card.getViewMoreUrl();
                    if (viewMoreUrl != null) {
                        SafetyCardItem.this.onViewMoreClicked.invoke(viewMoreUrl);
                    }
                }
            }
        });
    }

    @Override
    public int getLayout() {
        // The layout must contain cardImage, arrowImageView, knowMoreText, cardSubtitle and
        // rootCard, which bind looks up by id.
        return R.layout.safety_box_card_single_layout;
    }

}
