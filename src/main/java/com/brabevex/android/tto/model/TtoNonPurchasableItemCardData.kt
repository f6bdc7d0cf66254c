/*
 * Pairs an item id with its product and a reason string.
 */
package com.brabevex.android.tto.model

data class TtoNonPurchasableItemCardData (
    val id: Int,
    val product: TtoItemProductCardData,
    val reason : String
)
