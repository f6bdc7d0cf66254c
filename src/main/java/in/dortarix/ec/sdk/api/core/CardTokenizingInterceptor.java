/*
 * Wraps a transaction-init listener so that, before init continues, the card data is tokenized
 * over the network and the returned token is written into the payment via setToken. Any exception
 * during this step goes to the wrapped listener's initError instead of its beforeInit. The
 * response and error callbacks are forwarded unchanged.
 */
package in.dortarix.ec.sdk.api.core;

import in.dortarix.ec.sdk.api.ExpressCheckoutService;
import in.dortarix.ec.sdk.netutils.DortarixHttpResponse;
import in.dortarix.ec.sdk.netutils.NetUtils;

import org.json.JSONObject;

class CardTokenizingInterceptor implements ExpressCheckoutService.TxnInitListener {

    private CardPayment cardPayment;
    private ExpressCheckoutService.TxnInitListener listener;

    CardTokenizingInterceptor(CardPayment cardPayment, ExpressCheckoutService.TxnInitListener listener) {
        this.cardPayment = cardPayment;
        this.listener = listener;
    }

    @Override
    public void beforeInit() {
        try {
            DortarixHttpResponse tokenizeResponse = ExpressCheckoutService.tokenizeCard(cardPayment,
                    new NetUtils(1000, 10000));
            // A non-2xx response sets no token but still reaches the wrapped beforeInit.
            if (tokenizeResponse.responseCode >= 200 && tokenizeResponse.responseCode < 300) {
                // If the "token" key is missing, getString throws, and control goes to the catch
                // below.
                String token = new JSONObject(tokenizeResponse.responsePayload).getString("token");
                if (cardPayment instanceof CardTokenPayment) {
                    ((CardTokenPayment)cardPayment).setToken(token);
                } else if (cardPayment instanceof SavedCardTokenPayment) {
                    ((SavedCardTokenPayment)cardPayment).setToken(token);
                }
            }
            listener.beforeInit();
        } catch (Exception e) {
            // The wrapped beforeInit is never called on this path, and the error carries no
            // response.
            initError(new Exception("Failed to create card token", e), null);
        }
    }

    @Override
    public void onTxnInitResponse(ExpressCheckoutService.ExpressCheckoutResponse response) {
        listener.onTxnInitResponse(response);
    }

    @Override
    public void initError(Exception error, ExpressCheckoutService.ExpressCheckoutResponse response) {
        listener.initError(error, response);
    }
}
