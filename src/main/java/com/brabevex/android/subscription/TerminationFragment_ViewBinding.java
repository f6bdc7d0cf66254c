/*
 * Binds the termination screen's views into a TerminationFragment and releases them again. The
 * constructor looks up each required view by its layout id inside the given root view and assigns
 * it straight into the fragment's fields, so those fields cannot be private. unbind may run only
 * after the constructor and only once: it drops the stored target and nulls every field the
 * constructor set, so the fragment keeps no references to the old view hierarchy.
 */
package com.brabevex.android.subscription;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;

public class TerminationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, which is how a second unbind
   * call is detected.
   */
  private TerminationFragment target;

  public TerminationFragment_ViewBinding(TerminationFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from source or
    // the view is not of the given class, so a layout change that drops or retypes one of these
    // views breaks binding at once rather than later at first use.
    target.mTerminationRequestTitle = Utils.findRequiredViewAsType(source, R.id.termination_request_title, "field 'mTerminationRequestTitle'", BrabevexTextView.class);
    target.mTerminationMessageView = Utils.findRequiredViewAsType(source, R.id.termination_request_message, "field 'mTerminationMessageView'", BrabevexTextView.class);
    target.mTerminationPaymentTypeView = Utils.findRequiredViewAsType(source, R.id.termination_request_type_message, "field 'mTerminationPaymentTypeView'", BrabevexTextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.termination_request_amount, "field 'mAmountView'", BrabevexTextView.class);
    target.mPayButton = Utils.findRequiredViewAsType(source, R.id.termination_request_payment, "field 'mPayButton'", BrabevexButton.class);
    target.mTerminationDetailsView = Utils.findRequiredViewAsType(source, R.id.termination_request_view_details, "field 'mTerminationDetailsView'", BrabevexTextView.class);
    target.mTerminationPickUpMessage = Utils.findRequiredViewAsType(source, R.id.termination_request_pickup, "field 'mTerminationPickUpMessage'", BrabevexTextView.class);
    target.mTerminationContainer = Utils.findRequiredViewAsType(source, R.id.termination_container, "field 'mTerminationContainer'", CardView.class);
    target.mTerminationStoppedDate = Utils.findRequiredViewAsType(source, R.id.termination_request_stopped, "field 'mTerminationStoppedDate'", BrabevexTextView.class);
    target.mBankDetailsView = Utils.findRequiredViewAsType(source, R.id.bank_details_view, "field 'mBankDetailsView'", RelativeLayout.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", BrabevexTextView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", BrabevexTextView.class);
    target.mBankAddress = Utils.findRequiredViewAsType(source, R.id.bank_address, "field 'mBankAddress'", BrabevexTextView.class);
    target.mChangeBankDetails = Utils.findRequiredViewAsType(source, R.id.edit_bank_detail, "field 'mChangeBankDetails'", BrabevexTextView.class);
  }

  @Override
  public void unbind() {
    TerminationFragment target = this.target;
    // Calling unbind twice is an error, and this check depends on target being cleared on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must stay in step with the constructor's assignments, since a field bound there
    // but left out here keeps its view alive after unbinding.
    target.mTerminationRequestTitle = null;
    target.mTerminationMessageView = null;
    target.mTerminationPaymentTypeView = null;
    target.mAmountView = null;
    target.mPayButton = null;
    target.mTerminationDetailsView = null;
    target.mTerminationPickUpMessage = null;
    target.mTerminationContainer = null;
    target.mTerminationStoppedDate = null;
    target.mBankDetailsView = null;
    target.mBankName = null;
    target.mAccountNumber = null;
    target.mBankAddress = null;
    target.mChangeBankDetails = null;
  }
}
