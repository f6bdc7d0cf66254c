/*
 * Lists the offers of one PaymentOffer as rows with radio buttons and tracks a single selected
 * position. The constructor preselects an offer right away, so the listener hears a choice before
 * any row is bound. Tapping a row moves the position, reports the offer with the shared billing
 * info, and redraws every row so only the selected row's button is checked. Each row shows the
 * period, the savings, the per-month price, a struck-through pre-discount price when it differs,
 * and a badge for the most popular offer.
 */
package com.brabevex.android.upfrontpay;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.upfrontpay.data.BillingInfo;
import com.brabevex.android.upfrontpay.data.Offer;
import com.brabevex.android.upfrontpay.data.PaymentOffer;

public class UpfrontRecyclerAdapter extends RecyclerView.Adapter<UpfrontRecyclerAdapter.ViewHolder> {

    OfferSelectionListener listener;
    PaymentOffer paymentOffer;
    /**
     * -1 means nothing is selected; any other value is an index into paymentOffer.getOffers().
     */
    int selectedPosition;

    UpfrontRecyclerAdapter(PaymentOffer paymentOffer, OfferSelectionListener listener) {
        this.paymentOffer = paymentOffer;
        selectedPosition = -1;
        this.listener = listener;
        selectDefaultOffer();
    }

    // Preselects the offer flagged as selected, otherwise the most popular one
    private void selectDefaultOffer() {
        // Every offer flagged as selected calls the listener in turn. With several flagged offers
        // the listener hears each one, and the last one keeps the position.
        for (int i = 0; i < paymentOffer.getOffers().size(); i++) {
            Offer offer = paymentOffer.getOffers().get(i);
            if (offer.getSelected() != null && offer.getSelected()) {
                selectedPosition = i;
                listener.onOfferSelected(offer, paymentOffer.getBillingInfo());
            }
        }
        // The most-popular fallback runs only with more than one offer; if nothing is selected
        // after it, the first offer is preselected. getMostPopular is unboxed here without a null check.
        if (selectedPosition == -1 && paymentOffer.getOffers().size() > 1) {
            for (int i = 0; i < paymentOffer.getOffers().size(); i++) {
                Offer offer = paymentOffer.getOffers().get(i);
                if (offer.getMostPopular()) {
                    selectedPosition = i;
                    listener.onOfferSelected(offer, paymentOffer.getBillingInfo());
                }
            }
        }
        // With an empty list selectedPosition stays -1 and the listener is never called.
        if (selectedPosition == -1 && paymentOffer.getOffers().size() > 0) {
            Offer offer = paymentOffer.getOffers().get(0);
            selectedPosition = 0;
            listener.onOfferSelected(offer, paymentOffer.getBillingInfo());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upfront_list_item, parent, false);
        return new ViewHolder(view);
    }

    private void onItemClick(int position, View v) {
        selectOffer(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The lambda captures the position at bind time. notifyDataSetChanged after each selection
        // rebinds the rows, so that captured value is refreshed.
        holder.itemView.setOnClickListener(v -> UpfrontRecyclerAdapter.this.onItemClick(position, v));
        holder.bind(position);

    }

    private void selectOffer(int position) {
        selectedPosition = position;
        Offer offer = paymentOffer.getOffers().get(position);
        listener.onOfferSelected(offer, paymentOffer.getBillingInfo());
        // A full refresh rebinds every row, which unchecks the previously selected button.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paymentOffer.getOffers().size();
    }

    public interface OfferSelectionListener {
        void onOfferSelected(Offer offer, BillingInfo billingInfo);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radioButton)
        RadioButton checkbox;

        @BindView(R.id.payment_offer_peroid)
        TextView paymentOfferPeriod;

        @BindView(R.id.percent_amount_saved)
        TextView percent_amount_saved;

        @BindView(R.id.amount_saved)
        TextView amount_saved;

        @BindView(R.id.actualPerMonth)
        TextView actualPerMonth;

        @BindView(R.id.discountPerMonth)
        TextView discountPerMonth;

        @BindView(R.id.bestSeller)
        TextView bestSeller;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            Offer offer = paymentOffer.getOffers().get(position);
            paymentOfferPeriod.setText(offer.getMessage());
            amount_saved.setText("₹" + String.format("%d", offer.getRoundedSavings()));
            if (offer.getOfferAmount() != null) {
                // Rebuilds the monthly price before the discount as offerAmount times duration,
                // plus the rounded savings, divided by duration. With 1000 a month over 6 months
                // and savings of 1200, (6000 + 1200) / 6 gives 1200, which is shown struck
                // through.
                float offerPolicyPrice = (offer.getOfferAmount() * offer.getDuration() + offer.getRoundedSavings()) / offer.getDuration();
                actualPerMonth.setText("₹" + (int) offerPolicyPrice);
                actualPerMonth.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Both prices are compared after truncation to int, so prices that differ only by
                // a fraction hide the struck-through price.
                if ((int) offerPolicyPrice == offer.getOfferAmount().intValue())
                    actualPerMonth.setVisibility(View.GONE);
                else
                    actualPerMonth.setVisibility(View.VISIBLE);
            } else {
                actualPerMonth.setVisibility(View.GONE);
            }
            if (offer.getOfferAmount() != null)
                discountPerMonth.setText("₹" + (int) offer.getOfferAmount().floatValue());
            percent_amount_saved.setText(offer.getSaveText());
            if (offer.getMostPopular()) {
                bestSeller.setVisibility(View.VISIBLE);
            } else {
                bestSeller.setVisibility(View.GONE);
            }
            // The listener is replaced before setChecked, so a recycled row reacts with this
            // position and not the one it was last bound to.
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> ViewHolder.this.onCheckChanged(position, buttonView, isChecked));
            if (position == selectedPosition) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
        }

        // Keeps the radio button in sync with the selected position
        private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
            // A tap on the button itself bypasses the row's click listener, so it never changes
            // the selection. For example, tapping an unselected row's button checks it, and this
            // handler unchecks it again.
            if (position == selectedPosition) {
                if (!checkbox.isChecked()) {
                    checkbox.setChecked(true);
                }
            } else if (checkbox.isChecked()) {
                checkbox.setChecked(false);
            }
        }
    }
}
