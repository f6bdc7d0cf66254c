/*
 * Gson maps a JSON reply into these nested classes: a success flag and a list of supported banks.
 */
package com.brabevex.android.model.supportedBanks

import com.google.gson.annotations.SerializedName

data class SupportedBanksResponse(
    val success: Boolean,
    val data: Data
) {
    data class Data(
        @SerializedName("dc_supported_banks")
        val supportedBanks: List<DCSupportedBanks>
    )

    /**
     * Both fields are nullable, so a bank entry may lack its name or image.
     */
    data class DCSupportedBanks(
        @SerializedName("bank")
        val bankName: String?,
        @SerializedName("image")
        val image: String?
    )
}
