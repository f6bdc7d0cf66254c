// Stand-in for the renamed payment SDK's card payment (not served by the registry): raw card fields.
package in.dortarix.ec.sdk.api.core;

public class CardPayment extends AbstractPayment {
    @Override
    public String[] getRequiredKeys() {
        return new String[]{"card_number", "card_exp_month", "card_exp_year", "card_security_code"};
    }
}
