/*
 * Gson model of the service-packs response; an absent key leaves servicePacks null.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class CheckoutResponseDto(
    @SerializedName("servicePacks") val servicePacks: List<ServicePackDto>? = null
)
