package com.brabevex.android.util;

import java.util.regex.Pattern;

/**
 * Card number checks for the card forms: the brand a number belongs to (by its leading digits)
 * and whether the number is valid (a known length and the Luhn checksum). Numbers are digits only.
 */
public class CardValidator {

    public static final String VISA = "VISA";
    public static final String MASTERCARD = "MASTERCARD";
    public static final String AMEX = "AMEX";
    public static final String MAESTRO = "MAESTRO";
    public static final String RUPAY = "RUPAY";
    public static final String DINERS = "DINERS";
    public static final String DISCOVER = "DISCOVER";
    public static final String UNKNOWN = "UNKNOWN";

    private static final Pattern DIGITS = Pattern.compile("[0-9]+");

    /** The brand of a (possibly partial) card number, or UNKNOWN. */
    public String getCardType(String number) {
        if (number == null || number.isEmpty() || !DIGITS.matcher(number).matches()) return UNKNOWN;
        if (number.startsWith("4")) return VISA;
        if (number.matches("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720).*")) return MASTERCARD;
        if (number.matches("^3[47].*")) return AMEX;
        if (number.matches("^(508[5-9]|6069|607|608|6521|6522|817|819|8220).*")) return RUPAY;
        if (number.matches("^(50|5[6-9]|6[0-9]).*") && !number.matches("^(6011|65|64[4-9]).*")) return MAESTRO;
        if (number.matches("^3(0[0-5]|[689]).*")) return DINERS;
        if (number.matches("^(6011|65|64[4-9]).*")) return DISCOVER;
        return UNKNOWN;
    }

    public String getCardBrand(String number) {
        return getCardType(number);
    }

    /** A number of a known brand, of a length that brand issues, passing the Luhn check. */
    public boolean isValid(String number) {
        if (number == null || !DIGITS.matcher(number).matches()) return false;
        String type = getCardType(number);
        int length = number.length();
        boolean lengthOk;
        switch (type) {
            case AMEX:
                lengthOk = length == 15;
                break;
            case DINERS:
                lengthOk = length == 14;
                break;
            case MAESTRO:
                lengthOk = length >= 12 && length <= 19;
                break;
            case UNKNOWN:
                return false;
            default:
                lengthOk = length == 16 || (VISA.equals(type) && (length == 13 || length == 19));
        }
        return lengthOk && luhn(number);
    }

    public boolean isValidCardNumber(String number) {
        return isValid(number);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
