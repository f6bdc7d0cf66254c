package com.brabevex.android.model

import com.google.gson.annotations.SerializedName

/** An item added to a custom-built package, with its count and its inventory in the city. */
data class CustomPackageItem(
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("item") val item: Item?
) {
    data class Item(@SerializedName("item_inventory") val itemInventory: ItemInventory?)
}
