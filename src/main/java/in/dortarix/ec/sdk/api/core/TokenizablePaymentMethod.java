package in.dortarix.ec.sdk.api.core;

/**
 * T is the type setToken returns, allowing chained calls.
 */
public abstract class TokenizablePaymentMethod<T> extends AbstractPayment {

    /**
     * Sets the payment token directly.
     *
     * @param token Token which may be used for the payment
     * @return Payment Type instance for further usage purposes
     */
    public abstract T setToken(String token);

}
