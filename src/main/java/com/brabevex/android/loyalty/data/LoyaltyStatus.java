package com.brabevex.android.loyalty.data;

/**
 * The package page's view of the user's loyalty (fCash) account: clear when rewards are unlocked
 * and nothing is due; tenure days count up to the 180-day unlock.
 */
public class LoyaltyStatus {
    private final LoyaltyAccount account;

    public LoyaltyStatus(LoyaltyAccount account) {
        this.account = account;
    }

    public boolean isClear() {
        return account.isUnlocked() && !account.isDefaulter();
    }

    public int getTenureDays() {
        return account.isUnlocked() ? 181 : 180 - account.getDaysToUnlock();
    }

    public double getFcashBalance() {
        return account.getFcash();
    }

    /** A defaulter with rewards still locked cannot redeem at all. */
    public boolean isBlocked() {
        return account.isDefaulter() && !account.isUnlocked();
    }

    public String getDefaulterMessage() {
        return account.getDefaulterMessage();
    }

    public String getUnlockDate() {
        return account.getUnlockDate();
    }
}
