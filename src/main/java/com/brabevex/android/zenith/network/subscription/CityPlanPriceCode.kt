/*
 * Gson model of a city plan price: a sale price, a gross price, an id and a waitlist token amount,
 * all nullable integers.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class CityPlanPriceCode(

    @SerializedName("salePrice")
    val salePrice: Int? = null,

    @SerializedName("grossPrice")
    val grossPrice: Int? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("waitlistTokenAmount")
    val waitlistTokenAmount: Int? = null
)
