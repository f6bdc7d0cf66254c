/*
 * Maps the BUY_REFURBISHED, BUY_NEW and RENT keys to one banner entry each, and any entry may be
 * null.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class PdpCustomBanner(
        @SerializedName("BUY_REFURBISHED")
        val buyRefurbished: PdpCustomBannerDto? = null,
        @SerializedName("BUY_NEW")
        val buyNew: PdpCustomBannerDto? = null,
        @SerializedName("RENT")
        val rent: PdpCustomBannerDto? = null
)
