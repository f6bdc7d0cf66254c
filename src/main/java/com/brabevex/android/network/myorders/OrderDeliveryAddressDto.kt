/*
 * Holds the name, contact and postal fields of one address; OrderDetailsDto uses this type for
 * both delivery and pickup addresses.
 */
package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

/**
 * Every field, pincode and contactNo included, is a nullable String.
 */
data class OrderDeliveryAddressDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("pincode") val pincode: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("emailId") val emailId: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("contactNo") val contactNo: String? = null
)
