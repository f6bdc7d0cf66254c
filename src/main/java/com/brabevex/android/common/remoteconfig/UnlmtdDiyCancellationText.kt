/*
 * Gson model pairing a cancellationText with a phoneNumber; either stays null when its key is
 * absent.
 */
package com.brabevex.android.common.remoteconfig

import com.google.gson.annotations.SerializedName

data class UnlmtdDiyCancellationText(
    @SerializedName("cancellationText") val cancellationText: String? = null,
    @SerializedName("phoneNumber") val phoneNumber: String? = null
)
