/*
 * Describes a product by id, name, image URL and a type string.
 */
package com.brabevex.android.tto.model

data class TtoItemProductCardData(
    val id:Int,
    val name: String,
    val imageUrl: String,
    val type: String
)
