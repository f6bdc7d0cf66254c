/*
 * Gson-parsed timer block nested inside the coupon inset, with its own background color, icon and
 * expiry text, all nullable.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.IconDto
import com.google.gson.annotations.SerializedName

data class InsetViewTimerDataDto(
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @SerializedName("icon") val icon: IconDto? = null,
    @SerializedName("timerExpiry") val timerExpiry: GenericTextDataDto? = null
)
