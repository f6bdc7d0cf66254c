package com.brabevex.android.model

import com.google.gson.annotations.SerializedName

/**
 * A product with a 3D model (remote config key arAndroidModels): the home's AR list opens [url] in
 * the AR viewer and, once the session ends, the product page of [packageId].
 */
data class AR(
    @SerializedName("packageId") val packageId: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("activeUrl") val activeUrl: String?
)
