package com.brabevex.android.subscription;

/** A package's display status as the subscription answer gives it (e.g. "delivery_scheduled"). */
public enum SubscriptionStatus {
    ACTIVE("active"),
    DELIVERY_SCHEDULED("delivery_scheduled"),
    PARTIALLY_DELIVERED("partially_delivered"),
    PICKUP_SCHEDULED("pickup_scheduled"),
    DELIVERY_PENDING("delivery_pending"),
    PICKUP_PENDING("pickup_pending"),
    OTHER("other");

    private final String value;

    SubscriptionStatus(String value) {
        this.value = value;
    }

    /** The status of that value, in any case; OTHER for null or an unknown one. */
    public static SubscriptionStatus fromValue(String value) {
        if (value != null) {
            for (SubscriptionStatus status : values()) {
                if (status.value.equalsIgnoreCase(value.trim())) return status;
            }
        }
        return OTHER;
    }
}
