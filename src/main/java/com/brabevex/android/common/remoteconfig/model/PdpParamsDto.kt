/*
 * Gson reads the "pdp_components" key into this model; a missing key leaves pdpComponents null.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class PdpParamsDto(
    @SerializedName("pdp_components")
    val pdpComponents: PdpComponents? = null,
)
