// Stand-in for the renamed payment SDK's card payment (not served by the registry): raw card fields.
package in.dortarix.ec.sdk.api.core;

public class CardPayment extends AbstractPayment {
    @Override
    public String[] getRequiredKeys() {
        return new String[]{"card_number", "card_exp_month", "card_exp_year", "card_security_code"};
    }

    public CardPayment setCardNumber(String cardNumber) {
        apiRequestFields.put("card_number", cardNumber);
        return this;
    }

    public CardPayment setCardExpMonth(String month) {
        apiRequestFields.put("card_exp_month", month);
        return this;
    }

    public CardPayment setCardExpYear(String year) {
        apiRequestFields.put("card_exp_year", year);
        return this;
    }

    public CardPayment setCardSecurityCode(String cvv) {
        apiRequestFields.put("card_security_code", cvv);
        return this;
    }

    public CardPayment setNameOnCard(String name) {
        apiRequestFields.put("name_on_card", name);
        return this;
    }

    public CardPayment setSaveToLocker(boolean save) {
        apiRequestFields.put("save_to_locker", String.valueOf(save));
        return this;
    }
}
