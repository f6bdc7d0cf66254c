/*
 * Connects VerifyAutoPayPaymentAmountFragment to its inflated layout with Butterknife. The
 * constructor finds the amount text, the proceed button and the message text in the source view,
 * stores them on the fragment, and sends button clicks to proceedToPaymentInstrumentPage; unbind
 * undoes all of this exactly once.
 */
package com.brabevex.android.paymentsetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;

/**
 * Class representing ViewBinding class of VerifyAutoPayPaymentAmount Fragment
 */
public class VerifyAutoPayPaymentAmountFragment_ViewBinding implements Unbinder {
  private VerifyAutoPayPaymentAmountFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view after the fragment's field is
   * cleared.
   */
  private View proceedToPayView;

  public VerifyAutoPayPaymentAmountFragment_ViewBinding(
      final VerifyAutoPayPaymentAmountFragment target, View source) {
    this.target = target;

    View view;
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.auto_pay_amount,
        "field 'mAmount'", BrabevexTextView.class);

    // The view is first fetched untyped so that one object can be cast into mProceed and also
    // given the click listener; the description string names both bindings in the error if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.proceed_to_pay,
        "field 'mProceed' and method 'proceedToPaymentInstrumentPage'");
    target.mProceed = Utils.castView(view, R.id.proceed_to_pay,
        "field 'mProceed'", BrabevexButton.class);
    proceedToPayView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables, so a quick
    // double tap navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.proceedToPaymentInstrumentPage();
      }
    });

    target.mVerifyAmountMessage = Utils.findRequiredViewAsType(source, R.id.verify_payment_amount_message,
        "field 'mVerifyAmountMessage'", BrabevexTextView.class);
  }

  @Override
  public void unbind() {
    VerifyAutoPayPaymentAmountFragment target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmount = null;
    target.mProceed = null;
    target.mVerifyAmountMessage = null;

    proceedToPayView.setOnClickListener(null);
    proceedToPayView = null;
  }
}
