/*
 * Gson-mapped envelope that pairs a success flag with an OrderWrapper payload, with both fields
 * marked Expose.
 */
package com.brabevex.android.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderPrimaryWrapper(
    @SerializedName("success")
    @Expose
    val success: Boolean?,
    @SerializedName("data")
    @Expose
    val data: OrderWrapper?
)
