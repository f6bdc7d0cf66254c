package com.brabevex.android.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevex.android.R;

/**
 * The icons of card brands (VISA, MASTERCARD, ...) and card issuers for the card forms and the
 * saved-card lists.
 */
public final class CardBrandIcons {

    private CardBrandIcons() {
    }

    /** The brand's icon; a generic card for an unknown brand. */
    public static int getBrandIcon(String brand) {
        if (brand == null) return R.drawable.ic_credit_card;
        switch (brand.toUpperCase()) {
            case "VISA":
                return R.drawable.ic_visa;
            case "MASTERCARD":
            case "MASTER":
                return R.drawable.ic_master_card;
            case "AMEX":
                return R.drawable.ic_amex;
            case "MAESTRO":
                return R.drawable.ic_maestro;
            case "RUPAY":
                return R.drawable.ic_rupay;
            default:
                return R.drawable.ic_credit_card;
        }
    }

    /** The issuing bank's icon (the default bank icon: no bank logos are shipped). */
    public static int getIssuerIcon(String issuer) {
        return R.drawable.ic_bank_default;
    }

    public static int getIconResource(String issuer) {
        return getIssuerIcon(issuer);
    }

    public static int getBankLogoResId(String bankCode) {
        return getIssuerIcon(bankCode);
    }

    /** Shows the brand's icon at the end of a card-number field. */
    public static void setCardIcon(String brand, TextView field) {
        if (field == null) return;
        field.setCompoundDrawablesWithIntrinsicBounds(0, 0, getBrandIcon(brand), 0);
    }

    public static void setBrandIcon(String brand, EditText field) {
        setCardIcon(brand, field);
    }

    public static void setCardBrandIcon(String brand, ImageView view) {
        if (view == null) return;
        view.setImageResource(getBrandIcon(brand));
    }

    /** A greyed-out copy of the icon (for a card that cannot be chosen). */
    public static Drawable toDisabledIcon(Drawable icon) {
        if (icon == null) return null;
        Drawable.ConstantState state = icon.getConstantState();
        Drawable copy = state != null ? state.newDrawable().mutate() : icon.mutate();
        copy.setBounds(icon.getBounds());
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        copy.setColorFilter(new ColorMatrixColorFilter(matrix));
        copy.setAlpha(128);
        return copy;
    }
}
