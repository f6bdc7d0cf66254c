package com.brabevex.android.payment;

import android.content.Context;

import com.brabevex.android.cart.data.model.CartSummary;
import com.brabevex.android.model.OfferValidation;
import com.brabevex.android.model.Voucher;
import com.brabevex.android.paymentsetting.model.PaymentMethod;

import java.util.List;

/**
 * The checkout screen (PaymentActivity) and its presenter (PaymentPresenter).
 */
public interface PaymentContract {

    interface PaymentContractView {
        void onCartUpdated(CartSummary cartSummary);

        void onVoucherChanged(Voucher voucher, boolean isReferral);

        void setProgressVisible(boolean isVisible);

        void onOfferValidated(OfferValidation validation);

        void showSnackbar(String message, String type);

        void showPreferredPayments(List<PaymentMethod> preferredMethods);

        void onAutoPayAvailabilityChanged(boolean enabled);

        void onCountChanged(int count);

        void setPresenter(Presenter presenter);

        void onPageChanged(int page);

        void onDataRefreshed();

        void onEmptyState();
    }

    interface Presenter {
        /** Whether the monthly bill behind the shortlink may be paid with autopay. */
        void loadMonthlyPayment(String paymentShortlink);

        void loadCart();

        void applyCoupon(String code);

        /** Opens the offers sheet with the offers the user can apply. */
        void showOffers();

        /** The user's saved cards and UPI addresses. */
        void loadPreferredPayments(Context context);

        /** The payment's options: its banks go to the net-banking list (PaymentMethodsEvent.Loaded). */
        void loadPaymentOptions(String paymentShortlink);

        void setOfferError(boolean offerError);

        void setVouchers(List<Voucher> vouchers);

        void detach();
    }
}
