/*
 * Holds the user's saved cards and UPI addresses as read from JSON. A missing list comes back
 * empty, so callers can loop without a null check.
 */
package com.brabevex.android.payment.model;

import com.brabevex.android.model.SavedCard;
import com.brabevex.android.model.VPA;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved ways to pay: cards and UPI addresses.
 */
public class PreferredPayments {
    @SerializedName("cards")
    private List<SavedCard> cards;
    @SerializedName("vpas")
    private List<VPA> vpas;

    public List<SavedCard> getCards() {
        // When the list is absent, each call returns a new list that is not stored, so adding to
        // it changes nothing here.
        return cards == null ? new ArrayList<>() : cards;
    }

    public List<VPA> getVpas() {
        return vpas == null ? new ArrayList<>() : vpas;
    }
}
