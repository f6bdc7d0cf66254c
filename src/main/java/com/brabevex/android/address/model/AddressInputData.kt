/*
 * Holds the fields entered for a new delivery address, including floor, accommodation type and
 * lift availability.
 */
package com.brabevex.android.address.model

data class AddressInputData(
    val floorNumber: Int,
    val houseNumber: String,
    val houseName: String,
    val locality: String,
    val accomodationType: String,
    val serviceLiftAvailability: Boolean,
    val customerName: String,
    val customerContact: String,
)
