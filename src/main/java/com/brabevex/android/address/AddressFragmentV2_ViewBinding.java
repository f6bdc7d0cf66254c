/*
 * Connects an AddressFragmentV2 to its inflated layout. The constructor looks up each required
 * view by id, casts it to its field's type and stores it on the fragment. It then wires the pay
 * button to validate and the close button to closeAddressDetail. unbind undoes all of this: it
 * clears every field and both click listeners, and it may run only once per binding.
 */
package com.brabevex.android.address;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.google.android.material.textfield.TextInputLayout;

/** Binds AddressFragmentV2's views by their ids in fragment_delivery_info_v2 (named as its fields). */
public class AddressFragmentV2_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null marks the binding as cleared.
   */
  private AddressFragmentV2 target;

  /**
   * The clickable views are kept here apart from the fragment's fields, so unbind can still reach
   * them after it nulls those fields.
   */
  private View mPayButtonView;

  private View closeButtonView;

  public AddressFragmentV2_ViewBinding(final AddressFragmentV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type. The quoted string names the field in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", EditText.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.mCity, "field 'mCity'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.mEmail, "field 'mEmail'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.mAddress, "field 'mAddress'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", EditText.class);
    target.mPIN = Utils.findRequiredViewAsType(source, R.id.mPIN, "field 'mPIN'", EditText.class);
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.mTotalAmount, "field 'mTotalAmount'", TextView.class);
    target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.mErrorMessage, "field 'mErrorMessage'", BrabevexTextView.class);
    target.mAddressList = Utils.findRequiredViewAsType(source, R.id.mAddressList, "field 'mAddressList'", RecyclerView.class);
    target.mSelectAddress = Utils.findRequiredViewAsType(source, R.id.mSelectAddress, "field 'mSelectAddress'", BrabevexTextView.class);
    target.refundableText = Utils.findRequiredViewAsType(source, R.id.refundableText, "field 'refundableText'", TextView.class);
    target.addressDetailCardView = Utils.findRequiredViewAsType(source, R.id.addressDetailCardView, "field 'addressDetailCardView'", RelativeLayout.class);
    target.addressLabel = Utils.findRequiredViewAsType(source, R.id.addressLabel, "field 'addressLabel'", TextInputLayout.class);
    target.pinLabel = Utils.findRequiredViewAsType(source, R.id.pinLabel, "field 'pinLabel'", TextInputLayout.class);
    target.cityLabel = Utils.findRequiredViewAsType(source, R.id.cityLabel, "field 'cityLabel'", TextInputLayout.class);
    // The pay button is fetched as a plain View first, so one reference can be cast into the field
    // and also carry the click listener.
    view = Utils.findRequiredView(source, R.id.mPayButton, "field 'mPayButton' and method 'validate'");
    target.mPayButton = Utils.castView(view, R.id.mPayButton, "field 'mPayButton'", AppCompatButton.class);
    mPayButtonView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap calls validate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validate();
      }
    });
    // The view variable is reused for the close button, because mPayButtonView already holds the
    // pay button.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'closeAddressDetail'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", AppCompatImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAddressDetail();
      }
    });
  }

  @Override
  public void unbind() {
    AddressFragmentV2 target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used even if a later step throws.
    this.target = null;

    target.mName = null;
    target.mCity = null;
    target.mEmail = null;
    target.mAddress = null;
    target.mPhone = null;
    target.mPIN = null;
    target.mTotalAmount = null;
    target.mErrorMessage = null;
    target.mAddressList = null;
    target.mSelectAddress = null;
    target.refundableText = null;
    target.addressDetailCardView = null;
    target.addressLabel = null;
    target.pinLabel = null;
    target.cityLabel = null;
    target.mPayButton = null;
    target.closeButton = null;

    // The anonymous listeners captured the fragment. Removing them stops the button views from
    // keeping the fragment reachable.
    mPayButtonView.setOnClickListener(null);
    mPayButtonView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
