/*
 * Gson-mapped order entry holding an id and its total as text.
 */
package com.brabevex.android.model

import com.google.gson.annotations.SerializedName

data class OrderV(
    @SerializedName("total")
    val total: String,
    @SerializedName("id")
    val id: Int
)
