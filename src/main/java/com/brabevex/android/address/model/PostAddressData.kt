/*
 * Holds the fields of one new delivery address, which AddressViewModel.postUserAddress unpacks
 * into the address-creation network call along with a separate city id.
 */
package com.brabevex.android.address.model

data class PostAddressData(
    val name: String,
    val contactNumber: String,
    val floorNumber: String,
    val houseNumber: String,
    val houseName: String,
    val locality: String,
    val address: String,
    val city: String,
    val pincode: String,
    val latitude: Double,
    val longitude: Double,
    val accomodationType: String,
    val floorNo: Int,
    val liftAvailable: Boolean,
)
