/*
 * Groupie row that puts an offer description into a BrabevexTextView; the no-argument constructor
 * makes a row with null text.
 */
package com.brabevex.android.home.offer;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

public final class OfferTextItem extends Item {
    private final CharSequence offerText;

    public OfferTextItem(CharSequence offerText) {
        this.offerText = offerText;
    }

    public OfferTextItem() {
        this(null);
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        // With null text the view is not touched, so a recycled view keeps whatever text it last
        // showed.
        if (offerText != null) {
            BrabevexTextView offerDescView = viewHolder.getContainerView().findViewById(R.id.offer_desc_view);
            offerDescView.setText(offerText);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_offer_text;
    }
}
