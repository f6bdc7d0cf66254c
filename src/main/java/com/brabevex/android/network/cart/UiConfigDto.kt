/*
 * Wraps the uiConfigurations object, which stays null when the key is absent.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class UiConfigDto(
    @SerializedName("uiConfigurations")
    val uiConfigurations: UiConfigurationsDto?=null,
)
