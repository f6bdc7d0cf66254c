package com.brabevex.android.ordertracking

import com.brabevex.android.ordertracking.model.Activity

/**
 * The caller's order tracking activities as last loaded, kept for the session so the tracking
 * screen opens on them while it refreshes; cleared when the user logs out.
 */
class OrderTrackingManager {
    object Holder {
        @Volatile
        @JvmStatic
        var activities: List<Activity>? = null

        @JvmStatic
        fun clearTracking() {
            activities = null
        }
    }
}
