/*
 * Fills the pending item holder's itemName field from the inflated row and clears it again in
 * unbind.
 */
package com.brabevex.android.subscription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

/**
 * Binds itemName from the pending item layout. The id is required and must be a BrabevexTextView.
 */
public class PendingItemRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live.
   */
  private PendingItemRecyclerViewAdapter.ViewHolder target;

  public PendingItemRecyclerViewAdapter$ViewHolder_ViewBinding(
      PendingItemRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.subscription_package_item_name, "field 'itemName'", BrabevexTextView.class);
  }

  @Override
  public void unbind() {
    PendingItemRecyclerViewAdapter.ViewHolder target = this.target;
    // Unbind works once per instance; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
  }
}
