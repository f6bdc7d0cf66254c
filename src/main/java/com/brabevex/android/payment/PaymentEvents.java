package com.brabevex.android.payment;

/**
 * The EventBus events of the older payment and cart screens.
 */
public final class PaymentEvents {

    private PaymentEvents() {
    }

    /** The cart changed: the base activity refreshes the user and the cart count. */
    public static class CartEvent {
    }

    /** The session was refused: the base activity logs out. */
    public static class AuthFailedEvent {
    }

    public static class AddressAddedEvent {
    }

    public static class PaymentErrorEvent {
        private final String message;

        public PaymentErrorEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class DortaRixOrderIdEvent {
        private final String orderId;

        public DortaRixOrderIdEvent(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
