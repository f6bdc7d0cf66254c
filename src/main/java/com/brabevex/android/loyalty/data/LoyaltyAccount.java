package com.brabevex.android.loyalty.data;

import com.google.gson.annotations.SerializedName;

/**
 * The caller's loyalty (fCash) account: the balance, the cash it can be redeemed for now, and
 * whether the rewards are unlocked (a new subscriber's unlock after a while; a defaulter's are held
 * until the dues are paid).
 */
public class LoyaltyAccount {

    @SerializedName("fcash")
    private double fcash;
    @SerializedName("available_cash")
    private double availableCash;
    @SerializedName("is_unlocked")
    private boolean unlocked;
    @SerializedName("days_to_unlock")
    private int daysToUnlock;
    @SerializedName("unlock_date")
    private String unlockDate;
    @SerializedName("is_defaulter")
    private boolean defaulter;
    @SerializedName("defaulter_message")
    private String defaulterMessage;
    /** "active" once the rewards programme is open to the user. */
    @SerializedName("status")
    private String status;

    /** The fCash balance (also read as getFCash, getFCashBalance and getBalance). */
    public double getFcash() {
        return fcash;
    }

    public double getFCash() {
        return fcash;
    }

    public double getFCashBalance() {
        return fcash;
    }

    public double getBalance() {
        return fcash;
    }

    public double getAvailableCash() {
        return availableCash;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public int getDaysToUnlock() {
        return daysToUnlock;
    }

    public int getDaysUntilUnlock() {
        return daysToUnlock;
    }

    public String getUnlockDate() {
        return unlockDate;
    }

    /** Has dues outstanding: the rewards are held until they are paid. */
    public boolean isDefaulter() {
        return defaulter;
    }

    public boolean hasPendingDues() {
        return defaulter;
    }

    public String getDefaulterMessage() {
        return defaulterMessage;
    }

    public String getStatus() {
        return status;
    }
}
