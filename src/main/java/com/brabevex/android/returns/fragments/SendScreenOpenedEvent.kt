/*
 * Records the "Return Products Screen Opened" event, with the returnable product count; for
 * example, 3 products send 3.
 */
package com.brabevex.android.returns.fragments

import com.brabevex.android.events.Events
import com.brabevex.android.returns.models.ReturnProductData

fun sendScreenOpenedEvent(
    fragment: ReturnProductsFragment,
    data: ReturnProductData.Companion.ReturnProductData
) {
    // requireContext throws if the fragment is not attached, so call this only while it is
    // attached.
    val context = fragment.requireContext()
    Events.sendEvent(
        context, "DIY Return", "Return Products Screen Opened", hashMapOf(
            "number_of_returnable_products" to data.products.size
        )
    )
}
