/*
 * Fills LoyaltyLedgerFragment's recycler view and empty-state text fields from the inflated layout
 * when constructed, and sets them back to null in unbind. A missing view or a view of the wrong
 * type makes findRequiredViewAsType fail while the fragment's view is created.
 */
package com.brabevex.android.loyalty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class LoyaltyLedgerFragment_ViewBinding implements Unbinder {
  private LoyaltyLedgerFragment target;

  public LoyaltyLedgerFragment_ViewBinding(LoyaltyLedgerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ledger_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLedger = Utils.findRequiredViewAsType(source, R.id.ledger_empty, "field 'mEmptyLedger'", BrabevexTextView.class);
  }

  @Override
  public void unbind() {
    LoyaltyLedgerFragment target = this.target;
    // A second unbind throws instead of doing nothing. The target reference is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLedger = null;
  }
}
