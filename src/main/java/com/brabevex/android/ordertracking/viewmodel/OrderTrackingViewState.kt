package com.brabevex.android.ordertracking.viewmodel

/** Updating one activity: confirmed (Success) or a reschedule asked for (Dismissed). */
sealed class OrderTrackingViewState {
    object Loading : OrderTrackingViewState()
    class Failure(val message: String) : OrderTrackingViewState()
    object Success : OrderTrackingViewState()
    object Dismissed : OrderTrackingViewState()
}
