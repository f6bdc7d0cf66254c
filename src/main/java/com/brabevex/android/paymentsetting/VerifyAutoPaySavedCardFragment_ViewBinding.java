/*
 * Connects VerifyAutoPaySavedCardFragment to its layout with Butterknife. The constructor finds
 * the card-number and CVV inputs, the proceed button, the first-four and last-four texts and the
 * bank logo, stores each on the fragment, and routes proceed clicks to onProceedClicked. unbind
 * clears those six fields and the listener; the fragment triggers it from onDestroyView through
 * the Unbinder it keeps.
 */
package com.brabevex.android.paymentsetting;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;

/**
 * Class representing ViewBinding class for VerifyAutoPaySaved Card Fragment
 */
public class VerifyAutoPaySavedCardFragment_ViewBinding implements Unbinder {
  private VerifyAutoPaySavedCardFragment target;

  /**
   * Held so unbind can still reach the button and detach its listener after the fragment's
   * mProceed has been cleared.
   */
  private View proceedView;

  public VerifyAutoPaySavedCardFragment_ViewBinding(
      final VerifyAutoPaySavedCardFragment target, View source) {
    this.target = target;

    View view;
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number,
        "field 'mCardNumber'", AppCompatEditText.class);
    target.mCVV = Utils.findRequiredViewAsType(source, R.id.cvv, "field 'mCVV'",
        AppCompatEditText.class);

    // Fetched untyped first so the same view can both be cast into mProceed and be given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.proceed,
        "field 'mProceed' and method 'onProceedClicked'");
    target.mProceed = Utils.castView(view, R.id.proceed,
        "field 'mProceed'", BrabevexButton.class);
    proceedView = view;
    // Debouncing drops a second tap that arrives before the listener re-enables, so a burst of
    // taps runs the card check once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onProceedClicked();
      }
    });

    target.mFirstFour = Utils.findRequiredViewAsType(source, R.id.first_four_number,
        "field 'mFirstFour'", BrabevexTextView.class);
    target.mLastFour = Utils.findRequiredViewAsType(source, R.id.last_four_number,
        "field 'mLastFour'", BrabevexTextView.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'mBankLogo'",
        AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    VerifyAutoPaySavedCardFragment target = this.target;
    // Clearing target before anything else makes a repeated unbind throw rather than act twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardNumber = null;
    target.mCVV = null;
    target.mProceed = null;
    target.mFirstFour = null;
    target.mLastFour = null;
    target.mBankLogo = null;

    proceedView.setOnClickListener(null);
    proceedView = null;
  }
}
