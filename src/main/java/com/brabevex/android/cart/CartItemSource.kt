package com.brabevex.android.cart

import com.brabevex.android.cart.data.model.CartSummary
import com.brabevex.android.cart.model.FlatCartItem
import com.brabevex.android.model.User
import javax.inject.Inject

/**
 * The legacy cart's lines as flat items (the pre-tax breakup and its sheet): those of the summary
 * the presenter loaded last through the injected [CartService].
 */
class CartItemSource(val view: CartContract.CartView, val user: User?) {

    @Inject
    lateinit var cartService: CartService

    fun getFlatCartItems(): ArrayList<FlatCartItem> = flatten(latest)

    companion object {
        /** The summary loaded last (the presenter keeps it here). */
        @Volatile
        @JvmStatic
        var latest: CartSummary? = null

        @JvmStatic
        fun flatten(summary: CartSummary?): ArrayList<FlatCartItem> {
            val items = ArrayList<FlatCartItem>()
            summary?.items?.forEach {
                val rent = it.rent.toFloatOrNull() ?: 0f
                val base = if (it.baseRent != 0f) it.baseRent else rent
                items.add(FlatCartItem(it.quantity.toFloat(), it.name ?: "", rent - base, base, rent * it.quantity, null, summary.totalPayable))
            }
            return items
        }
    }
}
