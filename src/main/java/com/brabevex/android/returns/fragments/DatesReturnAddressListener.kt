/*
 * Handles the returns address flow. A creation failure shows a short toast, and completing the
 * flow does nothing. A selected or created address is stored on the fragment's header, and the
 * summary is then fetched again with that header.
 */
package com.brabevex.android.returns.fragments

import android.widget.Toast
import com.brabevex.android.address.listener.AddressListener
import com.brabevex.android.network.Furlink

class DatesReturnAddressListener(private val fragment: ReturnsQuestionsFragment) : AddressListener {
    override fun onAddressFlowCompletionSuccess() {}
    override fun onAddressIdCreationFailure() {
        Toast.makeText(fragment.requireContext(), "Something went sideways", Toast.LENGTH_SHORT)
            .show()
    }

    override fun onAddressIdCreationOrSelectionSuccess(
        addressId: Int,
        address: String,
        cityId: Int,
        pincode: Int,
    ) {
        // An id of 0 is ignored and leaves both the header and the summary unchanged.
        if (addressId != 0) {
            fragment.productsAndEnrichmentsHeader.addressId = addressId
            fragment.viewModel.getSummary(
                Furlink.returnsNetworkDataSource,
                fragment.productsAndEnrichmentsHeader
            )
        }
    }
}
