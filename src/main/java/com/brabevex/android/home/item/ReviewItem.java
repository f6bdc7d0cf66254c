/*
 * Binds one user review card. An image card is shown and loaded only when the review has an image
 * URL. The review text is capped at eight lines and, after layout, cut to end in a coloured "read
 * more". The card height is switched between its original value and 300 dp, with the original kept
 * in the view tag. The date, author, social icon and "via" label are filled in. Two click handlers
 * report to one callback: the social row sends a normalised link with true, and the card sends
 * null with false.
 */
package com.brabevex.android.home.item;

import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.pdp.ugc.ReviewData;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SpannableBuilder;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewItem extends Item {
    private final ReviewData review;
    /**
     * Called with (link, true) from the social row or (null, false) from the card body.
     */
    private final Function2<String, Boolean, Unit> onClick;

    public ReviewItem(final ReviewData review,
                      final Function2<? super String, ? super Boolean, Unit> onClick) {
        Intrinsics.checkParameterIsNotNull(review, "review");
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        this.review = review;
        this.onClick = (Function2<String, Boolean, Unit>) onClick;
    }

    @Override
    public void bind(final ViewHolder vh, int position) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");
        String reviewImageUrl = review.getReviewImageUrl();
        // A review without an image URL hides the square image card.
        if (reviewImageUrl != null) {
            ((CardView) (vh).getContainerView().findViewById(R.id.squareImageView)).setVisibility(View.VISIBLE);
            ImageView ugcImage = (ImageView) (vh).getContainerView().findViewById(R.id.ugcImage);
            Intrinsics.checkExpressionValueIsNotNull(ugcImage, "vh.ugcImage");
            // Placeholder and error share ic_living_room, so a failed or slow load shows the same
            // image. The outer check asserts that into returned a non-null target.
            Intrinsics.checkExpressionValueIsNotNull(GlideApp.with(ugcImage.getContext()).load(review.getReviewImageUrl()).placeholder(R.drawable.ic_living_room).error(R.drawable.ic_living_room).into((ImageView) (vh).getContainerView().findViewById(R.id.ugcImage)), "GlideApp.with(vh.ugcImag\u2026       .into(vh.ugcImage)");
        } else {
            CardView cardView = (CardView) (vh).getContainerView().findViewById(R.id.squareImageView);
            Intrinsics.checkExpressionValueIsNotNull((Object) cardView, "vh.squareImageView");
            cardView.setVisibility(View.GONE);
        }
        final TextView ugcReview = (TextView) (vh).getContainerView().findViewById(R.id.ugcReview);
        // Limits the visible text before layout. The listener below then replaces long text with a
        // truncated version.
        ugcReview.setMaxLines(8);
        ugcReview.setText(review.getReviewText());
        ((TextView) (vh).getContainerView().findViewById(R.id.ugcReview)).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Once laid out, cut a long review after eight lines and append a coloured "read more".
            public void onLayoutChange(View view, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8) {
                ((TextView) (vh).getContainerView().findViewById(R.id.ugcReview)).removeOnLayoutChangeListener(this);
                // The listener has already removed itself, because the setText below triggers
                // another layout and would otherwise truncate the text again.
                TextView ugcReview = (TextView) (vh).getContainerView().findViewById(R.id.ugcReview);
                Intrinsics.checkExpressionValueIsNotNull((Object) ugcReview, "vh.ugcReview");
                if (ugcReview.getLineCount() >= 8) {
                    TextView ugcReview2 = (TextView) (vh).getContainerView().findViewById(R.id.ugcReview);
                    Intrinsics.checkExpressionValueIsNotNull((Object) ugcReview2, "vh.ugcReview");
                    // Character offset just past the eighth line (index 7).
                    int ellipsisCount = ugcReview2.getLayout().getLineEnd(7);
                    TextView ugcReview3 = (TextView) (vh).getContainerView().findViewById(R.id.ugcReview);
                    Intrinsics.checkExpressionValueIsNotNull(ugcReview3, "vh.ugcReview");
                    SpannableBuilder spannableBuilder = new SpannableBuilder();
                    TextView ugcReview4 = (TextView) (vh).getContainerView().findViewById(R.id.ugcReview);
                    Intrinsics.checkExpressionValueIsNotNull(ugcReview4, "vh.ugcReview");
                    // Keeps ellipsisCount minus 13 characters so "... " (4) plus "read more" (9)
                    // fit where the eighth line ended. For example, an end offset of 400 keeps 387
                    // characters and appends 13. Math.max stops the cut from going negative for
                    // very short lines.
                    SpannableBuilder truncated = spannableBuilder.append(ugcReview4.getText().subSequence(0, Math.max(0, ellipsisCount - 9 - 4))).append("... ");
                    TextView ugcReview5 = (TextView) (vh).getContainerView().findViewById(R.id.ugcReview);
                    Intrinsics.checkExpressionValueIsNotNull(ugcReview5, "vh.ugcReview");
                    int color = ContextCompat.getColor(ugcReview5.getContext(), R.color.tocColor);
                    ugcReview3.setText(truncated.pushSpan(new ForegroundColorSpan(color)).append("read more").build());
                }
            }
        });
        CardView ugcCardView = (CardView) (vh).getContainerView().findViewById(R.id.ugcCardView);
        Intrinsics.checkExpressionValueIsNotNull((Object) ugcCardView, "vh.ugcCardView");
        // Views are recycled, so the card's height from its first bind is stored in the tag. Later
        // binds restore from the tag rather than from a height a previous review overwrote. For
        // example, an original 400px is kept, a review without an image sets 300 dp, and the next
        // review with an image gets 400px back.
        if (ugcCardView.getTag() == null) {
            ugcCardView.setTag(ugcCardView.getLayoutParams().height);
        }
        if (!review.isImageAvailable()) {
            // Converted from 300 dp using the container's display metrics.
            ugcCardView.getLayoutParams().height = DimensionUtils.dpToPx(300.0f, vh.getContainerView().getContext());
        } else {
            ugcCardView.getLayoutParams().height = (Integer) ugcCardView.getTag();
        }
        ImageView quotes = (ImageView) (vh).getContainerView().findViewById(R.id.quotes);
        // Either way the quote icon ends up 22 dp wide and 19 dp tall. The float pixel values are
        // truncated to int.
        if (review.isImageReview()) {
            quotes.getLayoutParams().height = (int) DimensionUtils.dpToPxFloat(19.0f, quotes.getContext());
            quotes.getLayoutParams().width = (int) DimensionUtils.dpToPxFloat(22.0f, quotes.getContext());
        } else {
            quotes.getLayoutParams().height = (int) DimensionUtils.dpToPxFloat(19.0f, quotes.getContext());
            quotes.getLayoutParams().width = (int) DimensionUtils.dpToPxFloat(22.0f, quotes.getContext());
        }
        TextView reviewTime = (TextView) (vh).getContainerView().findViewById(R.id.reviewTime);
        CharSequence formattedDate = review.getFormattedDate();
        // The "Posted" line shows only for a non-null, non-empty date.
        if (formattedDate != null && formattedDate.length() != 0) {
            Intrinsics.checkExpressionValueIsNotNull((Object) reviewTime, "this");
            reviewTime.setVisibility(View.VISIBLE);
            // The date is read again from the review and prefixed with "Posted ".
            reviewTime.setText("Posted " + review.getFormattedDate());
        } else {
            Intrinsics.checkExpressionValueIsNotNull((Object) reviewTime, "this");
            reviewTime.setVisibility(View.GONE);
        }
        TextView customerName = (TextView) (vh).getContainerView().findViewById(R.id.customerName);
        Intrinsics.checkExpressionValueIsNotNull(customerName, "vh.customerName");
        customerName.setText(review.getReviewAuthorWithLocation());
        ImageView socialIcon = (ImageView) (vh).getContainerView().findViewById(R.id.socialIcon);
        // The icon's visibility follows the showSocialIcon flag alone, even when there is no
        // social source.
        socialIcon.setVisibility(review.getShowSocialIcon() ? View.VISIBLE : View.GONE);
        // Matching is exact and case-sensitive: "Facebook" and "Twitter" pick their icons, and any
        // other value, including null, sets resource 0, which clears the background.
        socialIcon.setBackgroundResource(Intrinsics.areEqual((Object) review.getSocialSource(), (Object) "Facebook") ? R.drawable.ic_facebook_ugc : Intrinsics.areEqual((Object) review.getSocialSource(), (Object) "Twitter") ? R.drawable.ic_twitter_ugc : 0);
        // The "via" label is hidden when no source exists. Otherwise its visibility follows the
        // same flag as the icon.
        if (review.getSocialSource() != null) {
            TextView socialSource = (TextView) (vh).getContainerView().findViewById(R.id.socialSource);
            Intrinsics.checkExpressionValueIsNotNull(socialSource, "vh.socialSource");
            socialSource.setVisibility(review.getShowSocialIcon() ? View.VISIBLE : View.GONE);
            TextView socialSource3 = (TextView) (vh).getContainerView().findViewById(R.id.socialSource);
            Intrinsics.checkExpressionValueIsNotNull(socialSource3, "vh.socialSource");
            socialSource3.setText("via " + review.getSocialSource());
        } else {
            ((TextView) (vh).getContainerView().findViewById(R.id.socialSource)).setVisibility(View.GONE);
        }
        ((LinearLayout) (vh).getContainerView().findViewById(R.id.social)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Without a social link the tap does nothing.
                String it = ReviewItem.this.review.getSocialLink();
                if (it != null) {
                    String withWww = !StringsKt.startsWith(it, "www.", false) && !StringsKt.startsWith(it, "http://", false) && !StringsKt.startsWith(it, "https://", false)
                            ? "www." + it : it;
                    String link = !StringsKt.startsWith(it, "http://", false) && !StringsKt.startsWith(it, "https://", false)
                            ? "http://" + it : withWww;
                    ReviewItem.this.onClick.invoke(link, true);
                }
            }
        });
        ((CardView) (vh).getContainerView().findViewById(R.id.ugcCardView)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // A card tap carries no link, and false marks it as not coming from the social
                // row.
                ReviewItem.this.onClick.invoke(null, false);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.ugc_card_home;
    }

}
