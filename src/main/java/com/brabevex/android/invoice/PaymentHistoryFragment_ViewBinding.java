/*
 * Looks up the fragment's two views by id in the inflated root and writes them into its
 * package-visible fields, then clears them again on unbind. findRequiredViewAsType throws if an id
 * is absent or has the wrong type, and the message names the field.
 */
package com.brabevex.android.invoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class PaymentHistoryFragment_ViewBinding implements Unbinder {
  private PaymentHistoryFragment target;

  @UiThread
  public PaymentHistoryFragment_ViewBinding(PaymentHistoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_history_item, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyPaymentHistory = Utils.findRequiredViewAsType(source, R.id.payment_history_empty, "field 'emptyPaymentHistory'", BrabevexTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentHistoryFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyPaymentHistory = null;
  }
}
