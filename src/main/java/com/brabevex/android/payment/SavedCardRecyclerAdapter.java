/*
 * Renders saved cards in a RecyclerView, one row per card, with single selection tracked by
 * adapter position and an auto-pay area shown under the selected row. bindCard reads the adapter's
 * flags on every bind: edit mode, the three auto-pay flags and the selected position. The setters
 * do not call notify, so their changes only appear once rows are rebound. Card taps, delete taps
 * and auto-pay toggles all reach CardActionListener.onCardAction with the card and that row's
 * checkbox state. The listener setters must run before rows are tapped, because the handlers call
 * those listeners directly.
 */
package com.brabevex.android.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.listener.LearnMoreListener;
import com.brabevex.android.model.SavedCard;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.CardBrandIcons;

import java.util.List;

public class SavedCardRecyclerAdapter extends
        RecyclerView.Adapter<SavedCardRecyclerAdapter.ViewHolder> {

    private List<SavedCard> cards;
    private Context context;
    /**
     * -1 until a card is clicked or setSelectedPosition is called. bindCard compares it with each
     * holder's adapter position to decide which row is checked.
     */
    private int selectedPosition = -1;
    private LearnMoreListener learnMoreListener;
    private CardActionListener cardActionListener;
    /**
     * Boxed, but bindCard unboxes it in an if, so setEditMode must not be given null.
     */
    private Boolean editMode = false;
    /**
     * When true, cards not eligible for auto-pay get greyed icons, a support message and disabled
     * taps.
     */
    private boolean autoPayOnly;
    /**
     * Both this and autoPayDisabled gate the auto-pay area. It shows only when this is true,
     * autoPayDisabled is false and the selected card is eligible.
     */
    private boolean autoPayAllowed;
    private boolean autoPayDisabled;


    public interface CardActionListener {
        /**
         * Called for selection, deletion and auto-pay toggles alike, so the arguments alone do not
         * tell the caller which action happened.
         */
        void onCardAction(SavedCard selectedCard, boolean autoPayChecked);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_radio_button)
        AppCompatRadioButton mRadioButton;
        @BindView(R.id.saved_card_number)
        BrabevexTextView mCardNumber;
        @BindView(R.id.bank_icon)
        AppCompatImageView mBankIcon;
        @BindView(R.id.delete_card)
        AppCompatImageView mDeleteIcon;
        @BindView(R.id.card_type_icon)
        AppCompatImageView mCardTypeIcon;
        @BindView(R.id.saved_card_detail)
        LinearLayout savedCardView;
        @BindView(R.id.auto_pay_view)
        ConstraintLayout mAutoPayView;
        @BindView(R.id.auto_pay_saved_card)
        AppCompatCheckBox mAutoPayCheckBox;
        @BindView(R.id.auto_pay_learn_more)
        BrabevexTextView mAutoPayLearnMore;
        @BindView(R.id.cardSupportText)
        TextView cardSupportText;
        @BindView(R.id.expiryDate)
        TextView expiryDate;
        /**
         * The radio's original button drawable, kept so it can be restored after edit mode has set
         * it to null on this recycled holder.
         */
        Drawable mRadioDrawable;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mRadioDrawable = CompoundButtonCompat.getButtonDrawable(mRadioButton);
        }
    }

    public SavedCardRecyclerAdapter(Context context, List<SavedCard> cards, boolean autoPayOnly) {
        this.cards = cards;
        this.context = context;
        this.autoPayOnly = autoPayOnly;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_card_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        bindCard(holder, position);
    }

    public void setLearnMoreListener(LearnMoreListener listener) {
        this.learnMoreListener = listener;
    }

    public void setAutoPayAllowed(boolean autoPayAllowed) {
        this.autoPayAllowed = autoPayAllowed;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setCardActionListener(CardActionListener listener){
        this.cardActionListener = listener;
    }

    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
    }

    public void setAutoPayDisabled(boolean autoPayDisabled) {
        this.autoPayDisabled = autoPayDisabled;
    }

    public void bindCard(ViewHolder holder, int position) {

        // The month and year are joined with a single slash and no padding is added here.
        final SavedCard card = cards.get(position);
        holder.mCardNumber.setText(card.getCardNumber());
        holder.expiryDate.setText(card.getCardExpMonth() + "/" + card.getCardExpYear());

        Drawable bank, cardType ;
        // The same condition as the enable/disable block below: greyed icons only when the list is
        // auto-pay-only and this card is ineligible.
        if(!card.isEligibleForAutoPay() && autoPayOnly) {
            bank = CardBrandIcons.toDisabledIcon(ContextCompat.getDrawable(context, CardBrandIcons.getIssuerIcon(card.getCardIssuer())));
            cardType = CardBrandIcons.toDisabledIcon(ContextCompat.getDrawable(context, CardBrandIcons.getBrandIcon(card.getCardBrand())));
        } else {
            bank = ContextCompat.getDrawable(context, CardBrandIcons.getIssuerIcon(card.getCardIssuer()));
            cardType = ContextCompat.getDrawable(context, CardBrandIcons.getBrandIcon(card.getCardBrand()));
        }
        holder.mBankIcon.setBackgroundDrawable(bank);
        holder.mCardTypeIcon.setBackgroundDrawable(cardType);

        // Detached first so the programmatic setChecked calls below, made on a recycled holder, do
        // not fire onAutoPayChanged for the card the holder showed before.
        holder.mAutoPayCheckBox.setOnCheckedChangeListener(null);
        if(editMode) {
            // Edit mode hides the radio by removing its drawable, shows the delete icon and clears
            // the row and radio click handlers. The auto-pay listener stays detached for the rest
            // of this bind.
            holder.mRadioButton.setButtonDrawable(null);
            holder.mDeleteIcon.setVisibility(View.VISIBLE);
            holder.mDeleteIcon.setOnClickListener(v -> onDeleteClicked(card, holder, v));
            holder.mRadioButton.setOnClickListener(null);
            holder.savedCardView.setOnClickListener(null);
        } else {
            holder.mRadioButton.setButtonDrawable(holder.mRadioDrawable);
            holder.mDeleteIcon.setVisibility(View.GONE);
            holder.mRadioButton.setOnClickListener(v -> onRadioClicked(holder, v));
            holder.savedCardView.setOnClickListener(v -> onCardClicked(card, holder, v));
            holder.mAutoPayLearnMore.setOnClickListener(v -> onLearnMoreClicked(v));
            // Example: with selectedPosition 2, only the row at adapter position 2 is checked. Its
            // auto-pay area appears only if all three auto-pay conditions hold. Other rows also
            // clear their checkbox, and because the listener is still detached this reports
            // nothing.
            if(selectedPosition == holder.getAdapterPosition()) {
                holder.mRadioButton.setChecked(true);
                if(autoPayAllowed && !autoPayDisabled && card.isEligibleForAutoPay()) {
                    holder.mAutoPayView.setVisibility(View.VISIBLE);
                } else {
                    holder.mAutoPayView.setVisibility(View.GONE);
                }
            } else {
                holder.mRadioButton.setChecked(false);
                holder.mAutoPayCheckBox.setChecked(false);
                holder.mAutoPayView.setVisibility(View.GONE);
            }
            // Reattached only after all checked states are set, so only user toggles reach
            // onAutoPayChanged.
            holder.mAutoPayCheckBox.setOnCheckedChangeListener((v,isChecked) -> onAutoPayChanged(card, holder, v,isChecked));
        }

        if(!card.isEligibleForAutoPay() && autoPayOnly) {
            holder.cardSupportText.setVisibility(View.VISIBLE);
            // A disabled view does not turn touches into clicks, so tapping an ineligible row or
            // its radio never reaches onCardClicked.
            holder.mRadioButton.setEnabled(false);
            holder.savedCardView.setEnabled(false);
            holder.savedCardView.setAlpha(0.9f);
        } else {
            holder.cardSupportText.setVisibility(View.GONE);
            holder.mRadioButton.setEnabled(true);
            holder.savedCardView.setEnabled(true);
            holder.savedCardView.setAlpha(1f);
        }
    }

    private void onDeleteClicked(SavedCard selectedCard, ViewHolder holder ,View view) {

        // Reports the card with the row's current auto-pay state, the same call that selection
        // makes.
        cardActionListener.onCardAction(selectedCard, holder.mAutoPayCheckBox.isChecked());

    }

    private static void onRadioClicked(ViewHolder holder,View view) {
        // Routes radio taps through the row's click listener, so both ways of selecting run
        // onCardClicked.
        holder.savedCardView.performClick();
    }

    private void onCardClicked(SavedCard selectedCard, ViewHolder holder, View view) {

        // The listener is told before the selection changes. notifyDataSetChanged then rebinds
        // every row, so the old selection unchecks and hides its auto-pay area.
        cardActionListener.onCardAction(selectedCard, holder.mAutoPayCheckBox.isChecked());
        selectedPosition = holder.getAdapterPosition();
        notifyDataSetChanged();
        Analytics.setCardSelected(true);

    }

    private void onLearnMoreClicked(View v) {
        learnMoreListener.onLearnMoreClicked(true);
    }

    private void onAutoPayChanged(SavedCard selectedCard, ViewHolder holder, CompoundButton v, boolean isChecked) {

        // Reads the holder's checkbox, which at this point equals isChecked.
        cardActionListener.onCardAction(selectedCard, holder.mAutoPayCheckBox.isChecked());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
