package in.dortarix.ec.sdk.api.core;

import android.app.Activity;

import in.dortarix.ec.sdk.api.ExpressCheckoutService;
import in.dortarix.juspaysafe.BrowserCallback;
import in.dortarix.juspaysafe.BrowserParams;

/**
 * Wrapper to the payment card details.
 * Set all the necessary attributes of the card.
 * You are required to set either one of the following key-value sets:
 * <ul>
 * <li>{@code card_number, card_exp_month, card_exp_year, card_security_code}</li>
 * <li>{@code card_token}</li>
 * </ul>
 */
public class CardTokenPayment extends CardPayment {

    private String[] requiredKeys = {"card_token"};

    @Override
    public String[] getRequiredKeys() {
        // Until a token is set, the parent's raw card fields are required; afterwards only
        // card_token is.
        if (!apiRequestFields.containsKey("card_token")) {
            return super.getRequiredKeys();
        }
        return requiredKeys;
    }

    /**
     * Sets the payment token directly.
     * If this method is called, it will disable tokenizing cards from data in SDK.
     *
     * @param token Token which may be used for the payment
     * @return {@code CardTokenPayment} instance for chaining
     */
    public CardTokenPayment setToken(String token) {
        apiRequestFields.put("card_token", token);
        // Removing the raw card fields keeps them out of a token-based request.
        apiRequestFields.remove("card_number");
        apiRequestFields.remove("card_exp_year");
        apiRequestFields.remove("card_exp_month");
        apiRequestFields.remove("card_security_code");
        return this;
    }

    @Override
    public void startPayment(Activity presentingActivity, BrowserParams browserParams, BrowserCallback browserCallback, ExpressCheckoutService.TxnInitListener listener) {
        // With no token, the listener is wrapped so the card is tokenized in beforeInit before the
        // transaction starts; with a token set, no tokenizing call is made.
        super.startPayment(presentingActivity, browserParams, browserCallback,
                apiRequestFields.containsKey("card_token") ? listener
                        : new CardTokenizingInterceptor(this, listener));
    }

    @Override
    public void validate() {
        super.validate(getRequiredKeys());
    }
}
