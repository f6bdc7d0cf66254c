/*
 * Binds a cart line to its layout on every bind, replacing the earlier click listeners. The
 * quantity arithmetic happens here, and the caller receives the new quantity as text. Rent is
 * shown through the R.string.rs template with the line's rent text as its argument.
 */
package com.brabevex.android.cart.items

import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.cart.CartItemAction
import com.brabevex.android.cart.data.model.CartItemOffer
import com.brabevex.android.cart.data.model.CartSummary
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * A line of the legacy cart: name, monthly rent and quantity; minus/plus send the new quantity
 * (never below 1) to onQuantity, remove sends the line to onAction.
 */
class CartItemViewModel(
    private val cartItem: CartSummary.CartItem,
    private val onQuantity: (Int?, String, Boolean, Int?) -> Unit,
    private val onAction: (CartSummary.CartItem?, CartItemAction, Int?) -> Unit,
    private val onOffer: (CartItemOffer, Int?) -> Unit
) : Item() {

    override fun getLayout(): Int = R.layout.item_older_cart_line

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.containerView
        view.findViewById<TextView>(R.id.cartLineName).text = cartItem.name
        view.findViewById<TextView>(R.id.cartLineRent).text = view.context.getString(R.string.rs, cartItem.rent)
        view.findViewById<TextView>(R.id.cartLineQuantity).text = cartItem.quantity.toString()
        view.findViewById<TextView>(R.id.cartLineMinus).setOnClickListener {
            // At quantity 1 the tap does nothing; at 3 it sends "2".
            if (cartItem.quantity > 1) onQuantity(cartItem.id, (cartItem.quantity - 1).toString(), true, null)
        }
        view.findViewById<TextView>(R.id.cartLinePlus).setOnClickListener {
            // There is no upper bound here: quantity 5 sends "6". The value comes from the bound
            // item, so two taps before a rebind both send the same quantity.
            onQuantity(cartItem.id, (cartItem.quantity + 1).toString(), true, null)
        }
        view.findViewById<TextView>(R.id.cartLineRemove).setOnClickListener {
            // The whole line is sent, not just its id.
            onAction(cartItem, CartItemAction.REMOVE, null)
        }
    }
}
