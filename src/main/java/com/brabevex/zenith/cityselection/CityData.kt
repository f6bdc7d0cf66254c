/*
 * Holds one city's id, display name, image URL and pin code.
 */
package com.brabevex.zenith.cityselection

data class CityData(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val pinCode: Int
)
