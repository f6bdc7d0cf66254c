/*
 * Gson-parsed x and y pair; either is null when absent.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class CordinateDto(
    @SerializedName("x")
    val x: Double? = null,
    @SerializedName("y")
    val y: Double? = null
)
