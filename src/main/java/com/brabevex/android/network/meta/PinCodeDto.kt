/*
 * Gson model for a pin-code lookup result; private setters leave writes to Gson, and keys missing
 * from the JSON keep 0, false or null.
 */
package com.brabevex.android.network.meta

import com.google.gson.annotations.SerializedName

class PinCodeDto {
    @SerializedName("pincode")
    var pinCode: Int = 0
        private set

    @SerializedName("isServiceable")
    var canService: Boolean = false
        private set

    @SerializedName("city")
    var city: CityDto? = null
        private set

    @SerializedName("availableVerticals")
    var availableVerticals: List<AvailableVerticalsDto>? = null
        private set

}
