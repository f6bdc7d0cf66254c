/*
 * Performs the view binding that ButterKnife.bind(this, view) requests for AddressFragmentV1. The
 * constructor looks up each view by id, assigns it to the fragment's fields, and attaches the pay
 * and close click handlers. unbind reverses all of it, so the fragment stops holding views and
 * listeners.
 */
package com.brabevex.android.address;

import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexCompatEditText;
import com.brabevex.android.ui.view.BrabevexTextView;

public class AddressFragmentV1_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private AddressFragmentV1 target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View closeButtonView;

  private View payButtonView;

  /**
   * Each required lookup throws if the layout lacks the id or the view has the wrong type. The
   * quoted field names appear in that exception's message, so the layout must contain every view
   * listed.
   */
  public AddressFragmentV1_ViewBinding(final AddressFragmentV1 target, View source) {
    this.target = target;

    View view;
    target.mCity = Utils.findRequiredViewAsType(source, R.id.edt_customer_city, "field 'mCity'", BrabevexCompatEditText.class);
    target.mPIN = Utils.findRequiredViewAsType(source, R.id.edt_customer_pin, "field 'mPIN'", BrabevexCompatEditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.edt_customer_name, "field 'mName'", BrabevexCompatEditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.edt_customer_email, "field 'mEmail'", BrabevexCompatEditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.edt_customer_phone, "field 'mPhone'", BrabevexCompatEditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.edt_customer_address, "field 'mAddress'", BrabevexCompatEditText.class);
    // The pay button is found once and then cast. That same view gets the listener that calls
    // validate on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mPayButton' and method 'validate'");
    target.mPayButton = Utils.castView(view, R.id.btn_pay, "field 'mPayButton'", AppCompatButton.class);
    payButtonView = view;
    // The debouncing listener drops clicks arriving in quick succession, so one double tap does
    // not run validation and submission twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validate();
      }
    });
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.detail_page_total_amount, "field 'mTotalAmount'", BrabevexTextView.class);
    target.mAddressList = Utils.findRequiredViewAsType(source, R.id.address_list_view, "field 'mAddressList'", RecyclerView.class);
    target.addressLabel = Utils.findRequiredViewAsType(source, R.id.address_label, "field 'addressLabel'", TextInputLayout.class);
    target.pinLabel = Utils.findRequiredViewAsType(source, R.id.pin_label, "field 'pinLabel'", TextInputLayout.class);
    target.cityLabel = Utils.findRequiredViewAsType(source, R.id.city_label, "field 'cityLabel'", TextInputLayout.class);
    target.addressDetailCardView = Utils.findRequiredViewAsType(source, R.id.address_detail_card, "field 'addressDetailCardView'", RelativeLayout.class);
    // Same pattern for the close icon, whose click calls closeAddressDetail to return to the
    // address list.
    view = Utils.findRequiredView(source, R.id.close_address_detail_card, "field 'closeButton' and method 'closeAddressDetail'");
    target.closeButton = Utils.castView(view, R.id.close_address_detail_card, "field 'closeButton'", AppCompatImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAddressDetail();
      }
    });
    target.mSelectAddress = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'mSelectAddress'", BrabevexTextView.class);
    target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.address_error, "field 'mErrorMessage'", BrabevexTextView.class);
  }

  /**
   * A second call throws IllegalStateException. Nulling every field and removing both listeners
   * leaves no reference from the fragment to the views or from the views to the fragment.
   */
  @Override
  public void unbind() {
    AddressFragmentV1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCity = null;
    target.mPIN = null;
    target.mName = null;
    target.mEmail = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mPayButton = null;
    target.mTotalAmount = null;
    target.mAddressList = null;
    target.addressLabel = null;
    target.pinLabel = null;
    target.cityLabel = null;
    target.addressDetailCardView = null;
    target.closeButton = null;
    target.mSelectAddress = null;
    target.mErrorMessage = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
