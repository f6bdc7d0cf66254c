// Stand-in for the renamed payment SDK's card helper (not served by the registry): a card number's brand by its
// leading digits and the number grouped as that brand prints it (4-6-5 for AMEX and DINERS, else groups of four).
package in.dortarix.godel.core;

public class Card {
    public enum CardBrand {
        AMEX, DINERS, VISA, MASTERCARD, MAESTRO, RUPAY, UNKNOWN;

        public static CardBrand forCardNumber(String number) {
            if (number == null || number.isEmpty()) return UNKNOWN;
            if (number.matches("^3[47].*")) return AMEX;
            if (number.matches("^3(0[0-5]|[689]).*")) return DINERS;
            if (number.startsWith("4")) return VISA;
            if (number.matches("^(5[1-5]|2[2-7]).*")) return MASTERCARD;
            if (number.matches("^(508[5-9]|60|65|81|82).*")) return RUPAY;
            if (number.matches("^(50|5[6-9]|6).*")) return MAESTRO;
            return UNKNOWN;
        }

        public String formatNumber(String number) {
            String digits = number == null ? "" : number.replaceAll("\\D", "");
            int[] groups = this == AMEX || this == DINERS ? new int[]{4, 6, 5} : new int[]{4, 4, 4, 4, 3};
            StringBuilder out = new StringBuilder();
            int at = 0;
            for (int group : groups) {
                if (at >= digits.length()) break;
                if (out.length() > 0) out.append(' ');
                int end = Math.min(digits.length(), at + group);
                out.append(digits, at, end);
                at = end;
            }
            if (at < digits.length()) out.append(digits.substring(at));
            return out.toString();
        }
    }
}
