/*
 * Reacts to the outcomes of the address flow started from the cart. Completing the flow reopens
 * CartActivity routed to the summary screen, and a creation failure shows a short toast. A created
 * or selected address is ignored here.
 */
package com.brabevex.android.cart

import android.content.Intent
import android.widget.Toast
import com.brabevex.android.address.listener.AddressListener
import com.brabevex.android.cart.model.CartScreen

internal class AddressFlowListener(val activity: CartActivity) : AddressListener {
    override fun onAddressIdCreationOrSelectionSuccess(
        addressId: Int,
        address: String,
        cityId: Int,
        pincode: Int
    ) {    }

    override fun onAddressFlowCompletionSuccess() {
        val intent = Intent(activity, CartActivity::class.java)
        intent.putExtra("CART_ROUTE", CartScreen.SummaryScreen.route)
        activity.startActivity(intent)
    }

    override fun onAddressIdCreationFailure() {
        Toast.makeText(activity, "Something went sideways", Toast.LENGTH_SHORT).show()
    }
}
