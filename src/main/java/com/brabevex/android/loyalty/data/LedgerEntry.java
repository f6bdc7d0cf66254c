package com.brabevex.android.loyalty.data;

import com.google.gson.annotations.SerializedName;

/** One fCash ledger entry: credited (amount 0 or more) or debited (below 0). */
public class LedgerEntry {
    @SerializedName("description")
    private String description;
    @SerializedName("amount")
    private int amount;
    @SerializedName("date")
    private String date;

    public String getDescription() {
        return description;
    }

    public int getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
