/*
 * Gson model mapping the JSON buyPage array onto the homePage widget list.
 */
package com.brabevex.android.network.screen

import com.brabevex.android.network.widget.GenericWidget
import com.google.gson.annotations.SerializedName

data class BuyHomeLayoutDto(
    @SerializedName("buyPage") val homePage: List<GenericWidget>
)
