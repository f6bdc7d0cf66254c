package com.brabevex.android.cart

/** What was done to a line of the legacy cart from its row. */
enum class CartItemAction { REMOVE }
