/*
 * Holds a map location's place name, address, city and pincode, all as strings.
 */
package com.brabevex.android.address.model

data class MapData(
    val placeName: String,
    val address: String,
    val city: String,
    val pincode: String
)
