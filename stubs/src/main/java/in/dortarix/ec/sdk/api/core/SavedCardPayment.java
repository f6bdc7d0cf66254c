// Stand-in for the renamed payment SDK's saved-card payment (not served by the registry): a card payment by the saved card's reference.
package in.dortarix.ec.sdk.api.core;

public class SavedCardPayment extends CardPayment {
    @Override
    public String[] getRequiredKeys() {
        return new String[]{"card_reference", "card_security_code"};
    }

    /** The saved card by its reference (the card token of the vault). */
    public SavedCardPayment setCardToken(String cardReference) {
        apiRequestFields.put("card_reference", cardReference);
        return this;
    }
}
