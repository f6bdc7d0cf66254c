/*
 * Holds a selectable item's prices and discount as display strings, plus its product.
 */
package com.brabevex.android.tto.model

data class TtoPurchasableItemCardData(
    val discountPrice: String,
    val discountPercentage: String,
    val strikePrice: String,
    val sellingPrice : String,
    val isSelected: Boolean,
    val id: Int,
    val product : TtoItemProductCardData
)
