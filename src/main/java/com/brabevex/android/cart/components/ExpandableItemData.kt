package com.brabevex.android.cart.components

/** A collapsed row's two labels: its title at the start and its action (e.g. "view") at the end. */
data class ExpandableItemData(val titleStart: String, val titleEnd: String)
