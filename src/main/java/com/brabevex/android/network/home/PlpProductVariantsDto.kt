package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

/** PLP — `variants` block. */
data class PlpProductVariantsDto(
    @SerializedName("count") val count: PlpValueIntDto? = null,
)
