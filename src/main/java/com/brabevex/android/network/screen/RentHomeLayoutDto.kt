/*
 * Gson model mapping the JSON rentPage array onto the homePage property.
 */
package com.brabevex.android.network.screen

import com.brabevex.android.network.widget.GenericWidget
import com.google.gson.annotations.SerializedName

data class RentHomeLayoutDto(
    @SerializedName("rentPage") val homePage: List<GenericWidget>,
)
