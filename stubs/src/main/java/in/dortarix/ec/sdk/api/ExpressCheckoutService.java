// Stand-in for the renamed payment SDK's express-checkout service (not served by the registry). No card vault is
// reached: tokenizing a card answers 503, so no token is set.
package in.dortarix.ec.sdk.api;

import in.dortarix.ec.sdk.api.core.AbstractPayment;
import in.dortarix.ec.sdk.netutils.DortarixHttpResponse;
import in.dortarix.ec.sdk.netutils.NetUtils;

public final class ExpressCheckoutService {
    public interface TxnInitListener {
        void beforeInit();

        void onTxnInitResponse(ExpressCheckoutResponse response);

        void initError(Exception error, ExpressCheckoutResponse response);
    }

    public static class ExpressCheckoutResponse {
    }

    public static DortarixHttpResponse tokenizeCard(AbstractPayment payment, NetUtils netUtils) {
        return new DortarixHttpResponse(503, "{}");
    }

    /** The older screens' name for tokenizeCard (same answer: no card vault). */
    public static DortarixHttpResponse tokenize(AbstractPayment payment, NetUtils netUtils)
            throws java.net.URISyntaxException, java.io.IOException {
        return tokenizeCard(payment, netUtils);
    }
}
