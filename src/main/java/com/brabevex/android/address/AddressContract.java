/*
 * Declares two view and presenter pairs for choosing a delivery address. In the first pair, the
 * presenter is started with a context and a data object. It then takes a selected address id, a
 * submitted or guest address, or a user update, and drives the view to list addresses, reset the
 * form, show errors and progress, and enable or proceed to payment. In the second pair, the view
 * also reports loading, retry, messages, cancel, dismiss and a flag change.
 */
package com.brabevex.android.address;

import android.content.Context;

import com.brabevex.android.address.data.ContactDetails;
import com.brabevex.android.address.data.DeliveryAddress;
import com.brabevex.android.model.User;

import java.util.List;

/**
 * The older delivery-details step (AddressFragmentV1): the view it shows and the presenter it
 * reports to (attached through setCallback).
 */
public interface AddressContract {

    interface AddressView {
        /**
         * The view receives its presenter through this call rather than owning it.
         */
        void setCallback(Presenter presenter);

        void setNeedsReentry(Boolean needsReentry);

        void showAddresses(List<DeliveryAddress> addresses);

        void showAddressList();

        void resetAddressForm();

        void enablePayButton();

        void proceedToPayment();

        void showError(String error);

        void hideError();

        void showProgress();

        void hideProgress();

        void onAddressSaved();
    }

    interface Presenter {
        void start(Context context, Object data);

        void selectAddress(Integer addressId);

        void submitAddress(DeliveryAddress deliveryAddress);

        void saveGuestAddress(DeliveryAddress deliveryAddress);

        void updateUser(User user);
    }

    /** The legacy cart's address sheet (cart/AddressListFragment). */
    interface AddressContractView {
        void setAddressPresenter(AddressContractPresenter presenter);

        void showAddresses(List<DeliveryAddress> deliveryAddresses);

        void enableContinue();

        void proceedToPayment();

        void showTransparentDialog(String address);

        void onLoadStart();

        void onLoadEnd();

        void onRetry();

        void onMessage(String message);

        void onCancel();

        void onUpdateComplete(String stateValue);

        void onDismiss();

        void onFlagChanged(Boolean flag);
    }

    interface AddressContractPresenter {
        void selectAddress(Integer addressId);

        /** The delivery-details form (AddressFragmentV2) also calls these. */
        void initialize(Context context, Object data);

        void updateUser(User user);

        void submitAddress(DeliveryAddress deliveryAddress);

        /**
         * Unlike saveGuestAddress in the first presenter, this guest submission carries
         * ContactDetails beside the address.
         */
        void submitGuestAddress(DeliveryAddress deliveryAddress, ContactDetails contactDetails);

        void unsubscribe();
    }
}
