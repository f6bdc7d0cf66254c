/*
 * Gson-mapped header settings: optional header text and nullable flags for showing a back button
 * and the Brabevex logo.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class NavigationHeaderDto(
    @SerializedName("showBackButton")
    val showBackButton: Boolean? = null,
    @SerializedName("headerText")
    val headerText: String? = null,
    @SerializedName("showBrabevexLogo")
    val showBrabevexLogo: Boolean? = null,
)
