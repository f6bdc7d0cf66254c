/*
 * Shows the user's saved delivery addresses in a bottom sheet during checkout, lets them pick one,
 * and then moves on to payment. The host supplies the cart summary and the presenter, and
 * showAddresses hands over the list. onStart then either builds the list or, when there are no
 * addresses, closes the sheet and opens the address screen. Tapping continue reports the chosen
 * address to the lead service and asks the presenter to select it by id. The contract's callbacks
 * then either move on to payment or re-enable the button, reading the chosen address and the cart
 * total kept in fields.
 */
package com.brabevex.android.cart;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.address.AddressActivity;
import com.brabevex.android.address.AddressContract;
import com.brabevex.android.address.AddressRecyclerAdapter;
import com.brabevex.android.address.data.DeliveryAddress;
import com.brabevex.android.cart.data.model.CartSummary;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.common.serviceresumption.SafetyFeature;
import com.brabevex.android.service.LeadService;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.model.User;
import com.brabevex.android.payment.PaymentActivity;
import com.brabevex.android.ui.activity.TransparentDialogActivity;
import com.brabevex.android.util.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Optional;

/**
 * Serves as the view of the address contract and as the listener for the adapter's select and
 * add-address events.
 */
public class AddressListFragment
        extends BottomSheetDialogFragment
        implements AddressRecyclerAdapter.OnAddAddressListener, AddressRecyclerAdapter.OnAddressSelectedListener, AddressContract.AddressContractView {
    /**
     * Set through setAddressPresenter; it must be set before continue is tapped, because
     * onContinueClicked calls it without a null check.
     */
    AddressContract.AddressContractPresenter addressPresenter;

    /**
     * Stays null until the user picks an address; while it is null, continue only shows a toast.
     */
    DeliveryAddress mSelectedAddress;
    @BindView(R.id.address_list_view)
    RecyclerView mAddressRecyclerView;
    @BindView(R.id.btn_continue)
    AppCompatButton mContinueButton;
    /**
     * Set in onAttach and stays null if the host is not an AppCompatActivity; both payment screens
     * are started from it.
     */
    AppCompatActivity mActivity;
    @BindView(R.id.bottom_sheet_address_view)
    LinearLayout mBottomSheetView;
    BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Holds the list last passed to showAddresses; setupAddressList gives it to the adapter.
     */
    List<DeliveryAddress> mDeliveryAddresses;
    /**
     * Source of the total payable amount. It must be set before continue, add-address or an empty
     * list is handled, since those paths read it without a null check.
     */
    CartSummary mCartSummary;
    /**
     * Defaults to zero, so if showAddresses has not run before onStart, the sheet closes and the
     * address screen opens.
     */
    int addressSize = 0;

    public AddressListFragment() {
        // Required empty public constructor
    }

    public void setCartSummary(CartSummary cartSummary) {
        this.mCartSummary = cartSummary;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host is not an AppCompatActivity, the cast exception is only logged and
            // mActivity stays null.
            mActivity = (AppCompatActivity) getActivity();
        } catch (ClassCastException e) {
            Log.d("AddressListFragment", "Error in getting activity");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the address screen rebuilds the adapter from
        // the last list received.
        setupAddressList();
    }

    @Override
    public void proceedToPayment() {
        // Closes the sheet only while the fragment is attached, then picks the route from the
        // selected address.
        if (AddressListFragment.this.isAdded())
            getDialog().dismiss();
        if (mSelectedAddress != null && mSelectedAddress.getPincode() != null) {
            SafetyFeature safetyFeature = RemoteConfigService.getSafetyFeature();
            if (mSelectedAddress != null && mSelectedAddress.getUserId() != null)
                Analytics.setUserId(mSelectedAddress.getUserId().toString());
            Analytics.logProceedToPayment();
            // A null enabled flag counts as off; only a true flag sends the pincode and total
            // through the transparent dialog instead of straight to payment.
            if (safetyFeature != null && safetyFeature.getEnabled() != null && safetyFeature.getEnabled())
                TransparentDialogActivity.start(mActivity, mSelectedAddress.getPincode(), String.valueOf(mCartSummary.getTotalPayableAmount()), false);
            else PaymentActivity.start(mActivity, String.valueOf(mCartSummary.getTotalPayableAmount()));

        } else {
            // With no address, or one without a pincode, payment starts directly and analytics are
            // logged afterwards.
            PaymentActivity.start(mActivity, String.valueOf(mCartSummary.getTotalPayableAmount()));
        if (mSelectedAddress!=null && mSelectedAddress.getUserId()!=null)
                Analytics.setUserId(mSelectedAddress.getUserId().toString());
        Analytics.logProceedToPayment();
        }
    }

    @Override
    public void showAddresses(List<DeliveryAddress> deliveryAddresses) {
        this.mDeliveryAddresses = deliveryAddresses;
        // The size is stored here so setupAddressList can decide between showing the list and
        // redirecting; a null list would throw here.
        addressSize = deliveryAddresses.size();
    }

    @Override
    public void enableContinue() {
        mContinueButton.setEnabled(true);
        // Looked up from the root view because the progress bar lives in the sheet's content;
        // onContinueClicked shows it.
        mContinueButton.getRootView().findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void showTransparentDialog(String address) {
       // Passes this fragment, the host activity, the total as text and the given address string.
       TransparentDialogActivity.companion.startForPaymentDialog(this,mActivity, String.valueOf(mCartSummary.getTotalPayableAmount()),address);

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    public void setupAddressList() {
        // Example: with 3 addresses the adapter is built in cart mode, and with 0 the sheet is
        // dismissed and AddressActivity opens.
        if (addressSize > 0) {
            User user = SessionManager.getInstance().getUser();
            AddressRecyclerAdapter addressRecyclerAdapter = new AddressRecyclerAdapter(mDeliveryAddresses);
            addressRecyclerAdapter.setHasStableIds(true);
            addressRecyclerAdapter.setAddressSelectListener(this);
            addressRecyclerAdapter.setAddAddressListener(this);
            addressRecyclerAdapter.setCartMode(true);
            // Hides the add-address row only when a logged-in user is a customer; with no user in
            // the session the row stays visible.
            addressRecyclerAdapter.setHideAddAddress((user != null) && (user.isCustomer()));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mAddressRecyclerView.setLayoutManager(linearLayoutManager);
            // Keeps the list from passing nested scroll events on to the bottom sheet.
            mAddressRecyclerView.setNestedScrollingEnabled(false);
            mAddressRecyclerView.setAdapter(addressRecyclerAdapter);
        } else {
            dismissAndOpenAddress();
        }
    }

    @Override
    public void setAddressPresenter(AddressContract.AddressContractPresenter addressPresenter) {
        this.addressPresenter = addressPresenter;
    }

    /**
     * The load, retry, message, cancel, dismiss and flag callbacks do nothing here; waiting is
     * shown through the continue button's progress bar.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onAddressSelected(DeliveryAddress deliveryAddress) {
        Log.d("", "Address Selected");
        // Only records the choice; nothing moves on until continue is tapped.
        mSelectedAddress = deliveryAddress;
    }

    @Override
    public void onAddAddressClick() {
        Log.d("", "Add Address Selected");
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        // Unlike dismissAndOpenAddress, this also sets the add_new_address flag.
        intent.putExtra("total_payable_amount", mCartSummary.getTotalPayableAmount());
        intent.putExtra("add_new_address", true);
        startActivity(intent);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the sheet by hand: it inflates the layout, binds the fields, sets the content and
        // wires continue.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.fragment_address_list, null);
        // Hidden at first; it appears only after continue is tapped with an address chosen.
        contentView.findViewById(R.id.progressBar).setVisibility(View.GONE);
        ButterKnife.bind(this, contentView);
        bottomSheetDialog.setContentView(contentView);
        mContinueButton = contentView.findViewById(R.id.btn_continue);
        mContinueButton.setOnClickListener(view -> {
            // The lambda captures contentView so the handler can reach the progress bar inside it.
            onContinueClicked(contentView, view);
        });
        // Must follow setContentView, because the content view has a parent only after it has been
        // placed in the dialog.
        mBottomSheetBehavior = BottomSheetBehavior.from(((View) contentView.getParent()));
        return bottomSheetDialog;
    }

    private void onContinueClicked(View contentView, View view) {
        // Disables the button and shows progress so repeat taps are blocked until enableContinue
        // or onUpdateComplete re-enables it.
        if (mSelectedAddress != null) {
            mContinueButton.setEnabled(false);

            contentView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            saveAddress(mSelectedAddress);
            // The lead call runs first, but it is asynchronous, so the selection request does not
            // wait for it.
            addressPresenter.selectAddress(mSelectedAddress.getAddressId());
        } else {
            Toast.makeText(getContext(), "Please select address", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getTheme() {
        return R.style.BrabevexTheme_BottomSheet;
    }

    // Reports the selected address to the lead service; the result is only logged.
    private void saveAddress(DeliveryAddress deliveryAddress) {
        // Any exception thrown while building the call is dropped, so a lead failure never blocks
        // continue; stream errors go to logError instead.
        try {
            LeadService.LeadRepository.createLead(deliveryAddress.getFirstName(),
                    deliveryAddress.getEmailId(), deliveryAddress.getContactNo(), deliveryAddress.getCity())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AddressListFragment::logResponse, AddressListFragment::logError);
        } catch (Exception ignored) {
        }
    }

    /**
     * Success is logged at error level under the same tag as failures.
     */
    private static void logResponse(Optional o) throws Exception {
        Log.e("LEADSERVICE", o.toString());
    }

    private static void logError(Throwable e) throws Exception {
        Log.e("LEADSERVICE", e.toString());
    }

    /**
     * Public entry used when no addresses exist; it passes only the total to the address screen.
     */
    public void dismissAndOpenAddress() {
        getDialog().dismiss();
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        intent.putExtra("total_payable_amount", mCartSummary.getTotalPayableAmount());
        startActivity(intent);
    }

    @Override
    public void onMessage(@NotNull String message) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onUpdateComplete(@NotNull String stateValue) {
        // Re-enables continue and hides progress, as enableContinue does; stateValue is not used.
        mContinueButton.setEnabled(true);
        mContinueButton.getRootView().findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onFlagChanged(@Nullable Boolean aBoolean) {

    }
}
