/*
 * Binds the seven views of one offer row to the row holder's fields by id and type, and clears
 * them on unbind. A lookup fails with a message naming the field when the view is missing or of
 * another type.
 */
package com.brabevex.android.upfrontpay;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class UpfrontRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UpfrontRecyclerAdapter.ViewHolder target;

  /**
   * No click handlers are bound here, so unbind has no listeners to detach; the adapter sets row
   * clicks itself.
   */
  public UpfrontRecyclerAdapter$ViewHolder_ViewBinding(UpfrontRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'checkbox'", RadioButton.class);
    target.paymentOfferPeriod = Utils.findRequiredViewAsType(source, R.id.payment_offer_peroid, "field 'paymentOfferPeriod'", TextView.class);
    target.percent_amount_saved = Utils.findRequiredViewAsType(source, R.id.percent_amount_saved, "field 'percent_amount_saved'", TextView.class);
    target.amount_saved = Utils.findRequiredViewAsType(source, R.id.amount_saved, "field 'amount_saved'", TextView.class);
    target.bestSeller = Utils.findRequiredViewAsType(source, R.id.bestSeller, "field 'bestSeller'", TextView.class);
    target.actualPerMonth = Utils.findRequiredViewAsType(source, R.id.actualPerMonth, "field 'actualPerMonth'", TextView.class);
    target.discountPerMonth = Utils.findRequiredViewAsType(source, R.id.discountPerMonth, "field 'discountPerMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpfrontRecyclerAdapter.ViewHolder target = this.target;
    // Unbinding the same row twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the row holder is released even though the
    // fields are nulled one by one afterwards.
    this.target = null;

    target.checkbox = null;
    target.paymentOfferPeriod = null;
    target.percent_amount_saved = null;
    target.amount_saved = null;
    target.bestSeller = null;
    target.actualPerMonth = null;
    target.discountPerMonth = null;
  }
}
