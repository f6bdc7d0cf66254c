/*
 * Add-on attached to a cart item, identified by integer id, with name and thumbnail strings.
 */
package com.brabevex.android.widget

data class CartAddOnItem(
    val id: Int,
    val name: String,
    val thumbnail: String
)
