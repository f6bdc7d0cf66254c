/*
 * Reads a single isPartialShipment flag, which stays null, not false, when the key is absent.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class PartialShipmentDto(
    @SerializedName("isPartialShipment")
    val isPartialShipment: Boolean? = null
)
