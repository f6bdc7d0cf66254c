/*
 * Butter Knife view binding for AddBankDetailsFragment. The constructor looks up each annotated id
 * in the inflated view and assigns it to the fragment's field, and unbind clears those fields.
 */
package com.brabevex.android.subscription;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexButton;

public class AddBankDetailsFragment_ViewBinding implements Unbinder {
  private AddBankDetailsFragment target;

  public AddBankDetailsFragment_ViewBinding(AddBankDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name is used in that error message.
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", AppCompatEditText.class);
    target.mAccountHolderName = Utils.findRequiredViewAsType(source, R.id.account_holder_name, "field 'mAccountHolderName'", AppCompatEditText.class);
    target.mBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mBankAccountNumber'", AppCompatEditText.class);
    target.mIFSCCode = Utils.findRequiredViewAsType(source, R.id.ifsc, "field 'mIFSCCode'", AppCompatEditText.class);
    target.mBranchAddress = Utils.findRequiredViewAsType(source, R.id.bank_address, "field 'mBranchAddress'", AppCompatEditText.class);
    target.mAddBankDetail = Utils.findRequiredViewAsType(source, R.id.add_bank_detail, "field 'mAddBankDetail'", BrabevexButton.class);
  }

  @Override
  public void unbind() {
    AddBankDetailsFragment target = this.target;
    // The target is cleared first, so a second unbind call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankName = null;
    target.mAccountHolderName = null;
    target.mBankAccountNumber = null;
    target.mIFSCCode = null;
    target.mBranchAddress = null;
    target.mAddBankDetail = null;
  }
}
