/*
 * Fills a ledger row holder's three text views (date, description and amount) from the row layout
 * when constructed. unbind sets the three fields back to null and drops the holder reference. A
 * second call throws IllegalStateException. A missing view, or one that is not a BrabevexTextView,
 * makes the lookup fail as soon as the binding is built.
 */
package com.brabevex.android.loyalty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class LoyaltyLedgerRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoyaltyLedgerRecyclerAdapter.ViewHolder target;

  public LoyaltyLedgerRecyclerAdapter$ViewHolder_ViewBinding(LoyaltyLedgerRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.entryDate = Utils.findRequiredViewAsType(source, R.id.ledger_entry_date, "field 'entryDate'", BrabevexTextView.class);
    target.entryDescription = Utils.findRequiredViewAsType(source, R.id.ledger_description, "field 'entryDescription'", BrabevexTextView.class);
    target.entryAmount = Utils.findRequiredViewAsType(source, R.id.ledger_amount, "field 'entryAmount'", BrabevexTextView.class);
  }

  @Override
  public void unbind() {
    LoyaltyLedgerRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entryDate = null;
    target.entryDescription = null;
    target.entryAmount = null;
  }
}
