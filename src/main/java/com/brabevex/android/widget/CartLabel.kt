/*
 * Label on a cart item: display text, icon and type, all plain strings.
 */
package com.brabevex.android.widget

data class CartLabel(
    val displayText: String,
    val icon: String,
    val type: String
)
