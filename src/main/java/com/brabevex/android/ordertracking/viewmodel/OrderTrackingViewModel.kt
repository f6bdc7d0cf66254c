/*
 * Loads the caller's activities into LiveData, copies each successful load into the session cache
 * in OrderTrackingManager, and posts confirmations or reschedule requests. Load progress goes to
 * activityLoadState and update progress to updateState. A successful update triggers a fresh load,
 * so the lists reflect the change.
 */
package com.brabevex.android.ordertracking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.network.SubscriptionService
import com.brabevex.android.ordertracking.ActivityLoadState
import com.brabevex.android.ordertracking.OrderTrackingManager
import com.brabevex.android.ordertracking.model.Activity
import com.brabevex.android.util.LiveEvent
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The order tracking screen's state: the caller's activities (deliveries, pickups, replacements
 * with their status), loaded on creation; confirming an activity's time slot or asking for a
 * reschedule.
 */
class OrderTrackingViewModel : ViewModel() {
    /**
     * Starts from the session cache, so the screen shows the last loaded list, or null, before the
     * refresh returns.
     */
    val activities = MutableLiveData<List<Activity>>(OrderTrackingManager.Holder.activities)
    val activityLoadState = MutableLiveData<ActivityLoadState>()
    val updateState = MutableLiveData<OrderTrackingViewState>()

    /** Fires when a confirmation comes without a time slot chosen. */
    val timeSlotEvent = LiveEvent<String>()

    init {
        refreshActivities()
    }

    fun refreshActivities() {
        activityLoadState.value = ActivityLoadState.Loading
        SubscriptionService.getInstance().getActivities().enqueue(object : Callback<List<Activity>> {
            override fun onResponse(call: Call<List<Activity>>, response: Response<List<Activity>>) {
                val body = response.body()
                // A successful call with a null body counts as a failure; on success the cache is
                // written before the LiveData, so a details screen opened next finds the new list.
                if (response.isSuccessful && body != null) {
                    OrderTrackingManager.Holder.activities = body
                    activities.value = body
                    activityLoadState.value = ActivityLoadState.Success
                } else {
                    activityLoadState.value = ActivityLoadState.Failure("Could not load your orders")
                }
            }

            override fun onFailure(call: Call<List<Activity>>, t: Throwable) {
                // Shows the throwable's message when it has one, and the fixed text otherwise.
                activityLoadState.value = ActivityLoadState.Failure(t.message ?: "Could not load your orders")
            }
        })
    }

    /**
     * confirmed: the activity is confirmed for the time slot (which must be given); otherwise a
     * reschedule is asked for.
     */
    fun updateActivity(activityId: Int, timeSlotId: Int?, confirmed: Boolean) {
        // Confirming needs a slot, so without one the request is not sent and only the event
        // fires; a reschedule may go without a slot.
        if (confirmed && timeSlotId == null) {
            timeSlotEvent.value = "Please Select a time slot"
            return
        }
        updateState.value = OrderTrackingViewState.Loading
        // For example, updateActivity(7, null, false) sends {"confirmed": false}, and
        // updateActivity(7, 3, true) sends {"confirmed": true, "time_slot_id": 3}.
        val body = JsonObject().apply {
            addProperty("confirmed", confirmed)
            timeSlotId?.let { addProperty("time_slot_id", it) }
        }
        SubscriptionService.getInstance().updateActivity(activityId, body).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {
                    // Success marks a confirmation, and Dismissed marks a reschedule request.
                    updateState.value = if (confirmed) OrderTrackingViewState.Success else OrderTrackingViewState.Dismissed
                    refreshActivities()
                } else {
                    updateState.value = OrderTrackingViewState.Failure("Could not update the activity")
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                updateState.value = OrderTrackingViewState.Failure(t.message ?: "Could not update the activity")
            }
        })
    }
}
