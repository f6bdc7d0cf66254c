/*
 * Holds web banner tiles for the BUY_REFURBISHED, BUY_NEW and RENT keys, mirroring PdpCustomBanner
 * but with PdpImageTileDto values.
 */
package com.brabevex.android.common.remoteconfig.model

import com.brabevex.android.network.pdp.PdpImageTileDto
import com.google.gson.annotations.SerializedName

data class PdpCustomBannerWeb(
        @SerializedName("BUY_REFURBISHED")
        val buyRefurbished: PdpImageTileDto? = null,
        @SerializedName("BUY_NEW")
        val buyNew: PdpImageTileDto? = null,
        @SerializedName("RENT")
        val rent: PdpImageTileDto? = null
)
