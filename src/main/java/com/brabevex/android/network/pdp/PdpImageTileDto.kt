/*
 * Gson fills an image tile from JSON and reads the cta key into actionData; every field stays null
 * when its key is missing.
 */
package com.brabevex.android.network.pdp

import com.brabevex.android.network.ActionDataDto
import com.brabevex.android.network.ImageDto
import com.google.gson.annotations.SerializedName

data class PdpImageTileDto(
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("placeHolderText") val placeHolderText: String? = null,
    @SerializedName("cta") val actionData: ActionDataDto? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null
)
