/*
 * Holds one shipping address decoded by Gson from a cart response, with each property bound to its
 * JSON key through @SerializedName.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an absent key stays null; coordinates arrive
 * as strings, and contactNo reads the snake_case key contact_no.
 */
data class ShippingAddressDetailsDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("floor")
    val floor: Int? = null,
    @SerializedName("liftAvailable")
    val liftAvailable: Boolean? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("apartmentType")
    val apartmentType: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("cityId")
    val cityId: Int? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("stateId")
    val stateId: Int? = null,
    @SerializedName("contact_no")
    val contactNo: String? = null
)
