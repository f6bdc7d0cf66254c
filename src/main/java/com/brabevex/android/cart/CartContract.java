/*
 * Declares the two halves of the legacy cart's view-presenter pair: CartView receives rendered
 * results and navigation requests, and CartPresenter receives the user's actions and lifecycle
 * calls. The presenter implementation attaches itself through setPresenter when it is constructed,
 * posts network results back through CartView on the main thread, and drops the view in detach.
 * Cart state lives in the presenter, so the view asks for it through canContinue and getCartItems
 * rather than keeping its own copy.
 */
package com.brabevex.android.cart;

import android.content.Context;

import com.brabevex.android.cart.data.CartItemModel;
import com.brabevex.android.cart.data.model.CartItemOffer;
import com.brabevex.android.cart.data.model.CartItemQuantity;
import com.brabevex.android.cart.data.model.CartSummary;
import com.brabevex.android.cart.model.FlatCartItem;
import com.brabevex.android.common.serviceresumption.SafetyCardDetails;
import com.brabevex.android.common.serviceresumption.model.pincode.PinCodeCard;
import com.brabevex.android.model.User;
import com.brabevex.android.model.ViewState;
import com.brabevex.android.model.Voucher;

import java.util.ArrayList;
import java.util.List;

/** The older cart screen (CartFragment) and its presenter (CartPresenter). */
public interface CartContract {

    interface CartView {
        /**
         * CartPresenter calls this from its init block, so the view has its presenter as soon as
         * one is constructed.
         */
        void setPresenter(CartPresenter presenter);

        void showSummary(CartSummary cartSummary);

        /**
         * CartPresenter passes hasOffers as whether the voucher list is non-empty, and
         * invalidCount as false.
         */
        void updateOffers(List<Voucher> vouchers, boolean hasOffers, boolean invalidCount);

        void showStyledSnackbar(String message, String styleName);

        void showSafetyCarousel(SafetyCardDetails safetyCardDetails);

        void showPinCode(PinCodeCard pinCodeCard);

        void openCheckoutLogin(CartSummary cartSummary);

        void showMessage(String message);

        void saveItemCount(Integer itemCount);

        void showEmptyView();

        void setTotalAmount(Integer amount);

        void setContinueEnabled(boolean flag);

        /**
         * CartPresenter sends DATA just before showSummary and ERROR just before showError.
         */
        void showViewState(ViewState viewState);

        void onRetry();

        void showCartUpdatedDialog();

        void showCheckoutError(String message);

        void proceedToCheckout(CartSummary cartSummary);

        void openAddress(CartSummary cartSummary);

        /**
         * Chosen over openAddress when the user already has at least one saved delivery address.
         */
        void openAddressDetails(CartSummary cartSummary);

        void showError();

        void showPinUpdate(Boolean visible);

        void openPinUpdateIfActive();

        void openPinMismatchDialog(int code, String text);
    }

    interface CartPresenter {
        void start();

        void loadCart();

        void setRefreshing(boolean refreshing);

        void setUser(User user);

        void setScreen(String screen);

        void onCartLoaded(CartSummary cartSummary, String sourceScreen);

        void saveCart(Context context, CartSummary cartSummary);

        ArrayList<FlatCartItem> getCartItems();

        void loadOffers(boolean refresh);

        void changeQuantity(CartItemModel cartItem, int quantity);

        void updateItemQuantity(int userId, CartItemQuantity quantity, Integer offerId);

        void updateItemById(int userId, Integer itemId, Integer offerId);

        void updateCartItem(CartSummary.CartItem cartItem, Integer offerId);

        void updateOffer(int userId, CartItemOffer cartItemOffer, Integer offerId);

        boolean canContinue();

        void checkout();

        void detach();
    }
}
