package com.brabevex.android.cart.model

import com.brabevex.android.model.CustomPackageItem
import com.brabevex.android.model.Inventory
import com.google.gson.annotations.SerializedName

/** The older cart as adapter/CartRecycleAdapter lists it: its lines. */
data class CartModel(@SerializedName("items") val items: MutableList<CartItem> = ArrayList())

/** A line of the older cart: a package (type "Package" or "CustomPackage") and how many. */
data class CartItem(
    @SerializedName("id") val id: Int?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("package") val `package`: CartPackage?
)

/** The package of a cart line: name, picture, price in the city and, for a custom one, its items. */
data class CartPackage(
    @SerializedName("name") val name: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("price") val price: Inventory?,
    @SerializedName("custom_package_items") val customPackageItems: List<CustomPackageItem>? = null
)
