/*
 * Holds a city's id, name, image URL and pin code.
 */
package com.brabevex.android.address

data class CityData(val id: Int, val name: String, val imageUrl: String, val pinCode: Int)
