/*
 * Title and description of a minimum-tenure notice; each is null if absent.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class MinTenureInfoDto(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null
)
