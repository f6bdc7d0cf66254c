package com.brabevex.android.ordertracking

/** Loading the order tracking activities (deliveries, pickups, replacements). */
sealed class ActivityLoadState {
    object Loading : ActivityLoadState()
    class Failure(val message: String) : ActivityLoadState()
    object Success : ActivityLoadState()
}
