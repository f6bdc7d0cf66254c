/*
 * Holds two display price strings read by Gson; each stays null when its JSON key is missing.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class ServiceInfoDto(
    @SerializedName("displayGrossPrice")
    val displayGrossPrice: String? = null,
    @SerializedName("displaySalePrice")
    val displaySalePrice: String? = null
)
