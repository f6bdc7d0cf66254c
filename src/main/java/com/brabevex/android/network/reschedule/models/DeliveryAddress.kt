package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

/**
 * The address the schedules deliver to.
 */
data class DeliveryAddress(
    @SerializedName("receiptName")
    val receiptName: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("contactNo")
    val contactNo: String? = null
)
