package in.dortarix.ec.sdk.api.core;

import android.app.Activity;

import in.dortarix.ec.sdk.api.ExpressCheckoutService;
import in.dortarix.juspaysafe.BrowserCallback;
import in.dortarix.juspaysafe.BrowserParams;

/**
 * Wrapper to the saved payment card details.
 * Set all the necessary attributes of the card.
 * Once {@code card_token} is set, it is the only required attribute.
 */
public class SavedCardTokenPayment extends SavedCardPayment  {

    private String[] requiredKeys = {"card_token"};

    @Override
    public String[] getRequiredKeys() {
        // Until a token is set, the parent's saved-card fields are required; afterwards only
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
     * @return {@code SavedCardTokenPayment} instance for chaining
     */
    public SavedCardTokenPayment setToken(String token) {
        apiRequestFields.put("card_token", token);
        // Only the security code is dropped; other saved-card fields stay in the request alongside
        // the token.
        apiRequestFields.remove("card_security_code");
        return this;
    }

    @Override
    public void startPayment(Activity presentingActivity, BrowserParams browserParams, BrowserCallback browserCallback, ExpressCheckoutService.TxnInitListener listener) {
        // The tokenizing wrapper is added only when no token exists, so a set token skips the
        // network call.
        super.startPayment(presentingActivity, browserParams, browserCallback,
                apiRequestFields.containsKey("card_token") ? listener
                        : new CardTokenizingInterceptor(this, listener));
    }
}
