/*
 * Holds a value added services widget's title, subtitle and nullable item list, and only items
 * lacks a default.
 */
package com.brabevex.android.cart.components

data class VasWidgetData(
    val title : String = "Value Added Services",
    val subtitle : String = "Add flexibility and security to these product with value added services",
    val items : List<CartVasItemData>?
)
