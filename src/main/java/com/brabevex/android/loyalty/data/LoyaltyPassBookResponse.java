/*
 * Gson model of the passbook reply: a summary object and the ledger entries. entries starts as an
 * empty list, so a reply without that key still yields a list to iterate. A missing summary gives
 * null from getSummary.
 */
package com.brabevex.android.loyalty.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The fCash passbook: a summary and the ledger, newest first. */
public class LoyaltyPassBookResponse {
    @SerializedName("summary")
    private Summary summary;
    @SerializedName("entries")
    private List<LedgerEntry> entries = new ArrayList<>();

    public Summary getSummary() {
        return summary;
    }

    public List<LedgerEntry> getEntries() {
        return entries;
    }

    public static class Summary {
        /**
         * All summary figures are whole ints. A key missing from the reply reads as 0.
         */
        @SerializedName("fcash_amount")
        private int fCashAmount;
        @SerializedName("active_days")
        private int activeDays;
        @SerializedName("active_months")
        private int activeMonths;
        @SerializedName("earned_fcash")
        private int earnedFCash;
        @SerializedName("redeemed_fcash")
        private int redeemedFCash;

        public int getFCashAmount() {
            return fCashAmount;
        }

        public int getActiveDays() {
            return activeDays;
        }

        public int getActiveMonths() {
            return activeMonths;
        }

        public int getEarnedFCash() {
            return earnedFCash;
        }

        public int getRedeemedFCash() {
            return redeemedFCash;
        }
    }
}
