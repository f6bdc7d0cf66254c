/*
 * Maps bank names and card brand names to drawable resource ids, and applies a brand icon to a
 * view. getCardBrandLogo feeds setCardTypeImage, which chooses where the icon goes by the view's
 * class. The change is posted to the view's message queue, so it runs on the UI thread after the
 * current work. Both lookups rebuild their map on every call and fall back to a default drawable.
 */
package com.brabevex.vittie.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.brabevex.vittie.R;

import java.util.HashMap;
import java.util.Map;

public class PaymentUtils {
    public static int getBankLogo(String bankName) {
        // Keys are lowercase substrings rather than full names; for example, "icic" matches "ICICI
        // Bank" once the name is lowercased.
        Map<String, Integer> bankLogoMapping = new HashMap<>();
        bankLogoMapping.put("hdfc", R.drawable.ic_hdfc);
        bankLogoMapping.put("punjab", R.drawable.ic_pnb);
        bankLogoMapping.put("state bank of india", R.drawable.ic_sbi);
        bankLogoMapping.put("standard", R.drawable.ic_standard_chartered);
        bankLogoMapping.put("citi", R.drawable.ic_citi);
        bankLogoMapping.put("icic", R.drawable.ic_icici);
        bankLogoMapping.put("axis", R.drawable.ic_axis);
        bankLogoMapping.put("yes", R.drawable.ic_yes);
        bankLogoMapping.put("kotak", R.drawable.ic_kotak);
        bankLogoMapping.put("none", R.drawable.ic_bank_default);

        if (bankName == null) {
            return bankLogoMapping.get("none");
        } else {
            // HashMap iteration order is unspecified, so a name containing two keys, such as "yes"
            // and "axis", may resolve to either one; any name containing "none" gets the default.
            for (String key : bankLogoMapping.keySet()) {
                if (bankName.toLowerCase().contains(key)) {
                    return bankLogoMapping.get(key);
                }
            }
            return bankLogoMapping.get("none");
        }
    }

    public static int getCardBrandLogo(String cardType) {
        Map<String, Integer> cardIndLogo = new HashMap<>();
        cardIndLogo.put("VISA", R.drawable.ic_visa);
        cardIndLogo.put("MASTERCARD", R.drawable.ic_master_card);
        cardIndLogo.put("AMEX", R.drawable.ic_amex);
        cardIndLogo.put("MAESTRO", R.drawable.ic_maestro);
        cardIndLogo.put("JCB", R.drawable.ic_jcb);
        cardIndLogo.put("DINER", R.drawable.ic_diners_club);
        cardIndLogo.put("RUPAY", R.drawable.ic_rupay);
        cardIndLogo.put("NONE", R.drawable.ic_credit_card);

        // The lookup is exact and case-sensitive against the strings that NewCreditCardValidator
        // returns, so null or an unknown type such as "visa" falls back to the generic card
        // drawable.
        return cardIndLogo.get(cardType) != null ? cardIndLogo.get(cardType) : cardIndLogo.get("NONE");
    }

    public static void setCardTypeImage(String cardType, View someView) {
        Integer resId = getCardBrandLogo(cardType);
        // An edit text gets the icon at its right end after its error and old drawables are
        // cleared. A text view gets it on the left, and an image view gets it as its image. Any
        // other view is left unchanged.
        if (someView instanceof AppCompatEditText) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) someView;
            appCompatEditText.post(() -> {
                appCompatEditText.setError(null);
                appCompatEditText.setCompoundDrawables(null, null, null, null);
                appCompatEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
            });
        } else if (someView instanceof AppCompatTextView) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) someView;
            appCompatTextView.post(() -> appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0));
        } else if (someView instanceof AppCompatImageView) {
            AppCompatImageView brandImage = (AppCompatImageView) someView;
            brandImage.post(() -> brandImage.setImageResource(resId));
        }
    }
}
