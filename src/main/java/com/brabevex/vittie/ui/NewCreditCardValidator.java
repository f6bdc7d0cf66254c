/*
 * Recognises card brands in two ways. getCardType and isValid run full Apache Commons
 * CodeValidator checks, which test both a pattern and a check digit. quickCardType only matches
 * number prefixes, so it also works on partly typed input. The arrays allCards and allCardRegex,
 * the list allCardTypes and the array mPattern are all read by the same index, with VISA at index
 * 0 in each. Their order decides which brand wins when patterns overlap.
 */
package com.brabevex.vittie.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.validator.routines.CodeValidator;
import org.apache.commons.validator.routines.CreditCardValidator;
import org.apache.commons.validator.routines.checkdigit.CheckDigit;
import org.apache.commons.validator.routines.checkdigit.CheckDigitException;
import org.apache.commons.validator.routines.checkdigit.LuhnCheckDigit;

public class NewCreditCardValidator extends CreditCardValidator {
    private static final CheckDigit LUHN_VALIDATOR = LuhnCheckDigit.LUHN_CHECK_DIGIT;
    /**
     * Each alternative must match the whole string, and the \d{8,19} branch means any Luhn-valid
     * number of 8 to 19 digits passes this validator.
     */
    public static final CodeValidator MAESTRO_VALIDATOR = new CodeValidator("^(5[0678]\\d\\d|6304|6390|6012|6013|6014|6015|6016|6017|6018|6019|602|603|604|605|6060|679|677|675|674|673|672|671|670|6760|6761|6762|6763|6764|6765|6766|6768|6769|69|68\\d\\d|\\d{8,19})$", LUHN_VALIDATOR);
    /**
     * Accepts 15 digits starting with 2131 or 1800, or 16 digits starting with 35, and each must
     * also pass the Luhn check.
     */
    public static final CodeValidator JCB_VALIDATOR = new CodeValidator("^(2131\\d{11}|1800\\d{11}|35\\d{14})$", LUHN_VALIDATOR);
    /**
     * Any 16-digit number starting with 6 passes, because this CheckDigit accepts every code and
     * computes no checksum.
     */
    public static final CodeValidator RUPAY_VALIDATOR = new CodeValidator("^6[0-9]\\d{14}$", new CheckDigit() {
        @Override
        public String calculate(String code) throws CheckDigitException {
            return code;
        }

        @Override
        public boolean isValid(String code) {
            return true;
        }
    });
    private Matcher mMatcher;
    public List allCardTypes = new ArrayList();
    public String[] allCards = new String[] {"VISA", "AMEX", "MASTERCARD", "MAESTRO", "JCB", "DINER", "RUPAY"};
    String[] allCardRegex = new String[] {
            "^(4)\\d*",
            "^(34|37)\\d*",
            "^(51|52|53|54|55|22|23|24|25|26|27)\\d*",
            "^(5018|502|503|506|56|58|639|6220|67|50)\\d*",
            "^(35|2131|1800)\\d*",
            "^(30|36|38|39)\\d*",
            "^(6)\\d*"
    };
    /**
     * Filled in the constructor from allCardRegex, one compiled pattern per brand index.
     */
    private Pattern[] mPattern = new Pattern[7];

    public NewCreditCardValidator() {
        // The superclass's isValid checks against this array, and a number passes if any one of
        // these validators accepts it, so their order here does not matter.
        super(new CodeValidator[]{MASTERCARD_VALIDATOR, JCB_VALIDATOR, VISA_VALIDATOR, AMEX_VALIDATOR,MAESTRO_VALIDATOR,DINERS_VALIDATOR,RUPAY_VALIDATOR});
        allCardTypes.add(VISA_VALIDATOR);
        allCardTypes.add(AMEX_VALIDATOR);
        allCardTypes.add(MASTERCARD_VALIDATOR);
        allCardTypes.add(MAESTRO_VALIDATOR);
        allCardTypes.add(JCB_VALIDATOR);
        allCardTypes.add(DINERS_VALIDATOR);
        allCardTypes.add(RUPAY_VALIDATOR);

        for (int i = 0; i < allCardTypes.size(); i++) {
            mPattern[i] = Pattern.compile(allCardRegex[i]);
        }
    }

    /**
     * Return card type name associated with code
     *
     * @param code value to be checked
     * @return card type name if valid or "NONE"
     */
    public String getCardType(String code) {
        if (code == null || code.length() == 0) return "NONE";
        // The first validator in list order that accepts the code wins. For example, a number that
        // passes both the Visa validator and the Maestro digit-length branch is reported as
        // "VISA".
        for (int i = 0; i < allCardTypes.size(); i++) {
            if (((CodeValidator) allCardTypes.get(i)).isValid(code)) {
                return allCards[i];
            }
        }
        return "NONE";
    }

    @Override
    public boolean isValid(String value) {
        return super.isValid(value);
    }

    public String quickCardType(String cardNumber) {
        // cardNumber must be non-null. Prefixes are tested in allCards order, so "6220…" returns
        // "MAESTRO" before RuPay's "^(6)" pattern is tried, while "6011…" matches none of the
        // earlier prefixes and returns "RUPAY".
        for (int i = 0; i < allCards.length; i++) {
            // mMatcher is a field that every call overwrites.
            mMatcher = mPattern[i].matcher(cardNumber);
            if (mMatcher.matches()) {
                return allCards[i];
            }
        }
        return "NONE";
    }
}
