/*
 * Handles a failed address creation by hiding the progress frame and notifying the module's
 * address listener, if one is set.
 */
package com.brabevex.android.address.fragment

import android.view.View
import com.brabevex.android.address.AddressModule

internal class AddressCreationFailureCallback(
    private val owner: PlacePickerFragment
) : Function0<Unit> {
    override fun invoke() {
        owner.binding.paymentProgressFrame.visibility = View.GONE
        AddressModule.addressListener?.onAddressIdCreationFailure()
    }
}
