/*
 * Groupie row that shows one offer text in the offer dialog's list, hiding its whole row when the
 * text is null.
 */
package com.brabevex.android.home.offer;

import android.view.View;
import android.widget.TextView;

import com.brabevex.android.R;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

public final class OfferItem extends Item {
    private final CharSequence offerText;

    public OfferItem(CharSequence offerText) {
        this.offerText = offerText;
    }

    @Override
    public void bind(ViewHolder vh, int position) {
        // Visibility is set in both branches because a recycled view may have been hidden by an
        // earlier null row.
        if (offerText == null) {
            vh.getRoot().setVisibility(View.GONE);
        } else {
            vh.getRoot().setVisibility(View.VISIBLE);
            TextView offerTextView = vh.getContainerView().findViewById(R.id.offerText);
            offerTextView.setText(offerText);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_offer_dialog;
    }
}
