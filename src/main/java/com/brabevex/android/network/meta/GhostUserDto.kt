/*
 * Maps a ghost user from JSON through Gson; all properties default to null, and two are typed Any,
 * so Gson fills them with whatever JSON shape arrives.
 */
package com.brabevex.android.network.meta

import com.google.gson.annotations.SerializedName

data class GhostUserDto(
    @SerializedName("last_selected_payment_plan_id")
    val lastSelectedPaymentPlanId: Any? = null,
    @SerializedName("ghost_identifier")
    val ghostIdentifier: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("medium")
    val medium: String? = null,
    @SerializedName("device")
    val device: Any? = null,
    @SerializedName("city_id")
    val cityId: Int? = null,
)
