/*
 * Decodes one nullable popup flag, which stays null when the JSON omits it.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class SubscriptionPlanMinTenurePrenaltyDto(
    @SerializedName("shouldShowPopUp")
    val shouldShowPopUp: Boolean? = null
)
