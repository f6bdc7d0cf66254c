/*
 * Looks up each child view of a saved-card row by resource id and stores it in the matching
 * ViewHolder field. ButterKnife's required lookups throw when the id is absent or the view has
 * another type. The three auto-pay views use optional lookups, so a layout without them leaves
 * those fields null. Unbinding drops only this object's reference to the holder.
 */
package com.brabevex.android.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class SavedCardRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it as the flag for whether bindings are
     * still active.
     */
    private SavedCardRecyclerAdapter.ViewHolder target;

    public SavedCardRecyclerAdapter$ViewHolder_ViewBinding(SavedCardRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.card_radio_button, "field 'mRadioButton'", AppCompatRadioButton.class);
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.saved_card_number, "field 'mCardNumber'", BrabevexTextView.class);
        target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'mBankIcon'", AppCompatImageView.class);
        target.mDeleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_card, "field 'mDeleteIcon'", AppCompatImageView.class);
        target.mCardTypeIcon = Utils.findRequiredViewAsType(source, R.id.card_type_icon, "field 'mCardTypeIcon'", AppCompatImageView.class);
        target.savedCardView = Utils.findRequiredViewAsType(source, R.id.saved_card_detail, "field 'savedCardView'", LinearLayout.class);
        // Optional lookups return null instead of throwing. Any code reading mAutoPayView,
        // mAutoPayCheckBox or mAutoPayLearnMore therefore depends on the inflated layout
        // containing them.
        target.mAutoPayView = Utils.findOptionalViewAsType(source, R.id.auto_pay_view, "field 'mAutoPayView'", ConstraintLayout.class);
        target.mAutoPayCheckBox = Utils.findOptionalViewAsType(source, R.id.auto_pay_saved_card, "field 'mAutoPayCheckBox'", AppCompatCheckBox.class);
        target.mAutoPayLearnMore = Utils.findOptionalViewAsType(source, R.id.auto_pay_learn_more, "field 'mAutoPayLearnMore'", BrabevexTextView.class);
        target.cardSupportText  = Utils.findRequiredViewAsType(source, R.id.cardSupportText, "field 'cardSupportText'", TextView.class);
        target.expiryDate = Utils.findRequiredViewAsType(source, R.id.expiryDate, "field 'expiryDate'", TextView.class);
    }

  @Override
  public void unbind() {
    // A second unbind throws. The holder's view fields are not nulled here, so the holder keeps
    // its views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
