/*
 * Holds a minimum-tenure notice plus a product count; each is null if absent.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class MinTenureDto(
    @SerializedName("info")
    val info: MinTenureInfoDto? = null,
    @SerializedName("productCount")
    val productCount: Int? = null
)
