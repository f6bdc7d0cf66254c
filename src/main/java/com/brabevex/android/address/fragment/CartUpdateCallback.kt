package com.brabevex.android.address.fragment

import com.brabevex.android.address.AddressModule

/**
 * Called once the new address is set on the cart: tells the listener the address flow is done,
 * while the fragment is still attached to its activity.
 */
internal class CartUpdateCallback(
    private val owner: PlacePickerFragment
) : Function0<Unit> {
    override fun invoke() {
        if (owner.activity != null) {
            AddressModule.addressListener?.onAddressFlowCompletionSuccess()
        }
    }
}
