// Stand-in for the renamed payment SDK's net-banking payment (not served by the registry): the bank by its code.
package in.dortarix.ec.sdk.api.core;

public class NetbankingPayment extends AbstractPayment {
    @Override
    public String[] getRequiredKeys() {
        return new String[]{"payment_method"};
    }

    /** The bank's code, e.g. NB_HDFC. */
    public NetbankingPayment setPaymentMethod(String bankCode) {
        apiRequestFields.put("payment_method", bankCode);
        return this;
    }
}
