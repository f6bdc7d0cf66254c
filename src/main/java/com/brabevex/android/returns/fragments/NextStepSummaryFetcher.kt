/*
 * Handles a fetched next step as a function object. If its meta asks for address selection, the
 * address module is launched for returns with a listener. On a nonzero address id, that listener
 * stores the id on the fragment's header and fetches the summary again. Otherwise the summary is
 * fetched at once with the existing header. An address creation failure shows a short toast, and
 * completing the flow does nothing more.
 */
package com.brabevex.android.returns.fragments

import android.widget.Toast
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.listener.AddressListener
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.returns.models.ReturnsNextStepDto

private class NextStepSummaryFetcher(private val fragment: ReturnsQuestionsFragment) :
    (ReturnsNextStepDto) -> Unit {
    override fun invoke(it: ReturnsNextStepDto) {
        // A null meta counts as false, so it leads to the direct summary fetch.
        if (it.meta?.showAddressSelection == true) {
            AddressModule.launch(
                fragment.requireContext(),
                1,
                addressListener = object : AddressListener {
                    override fun onAddressIdCreationOrSelectionSuccess(
                        addressId: Int,
                        address: String,
                        cityId: Int,
                        pincode: Int,
                    ) {
                        // An id of 0 leaves the header as it is and starts no fetch.
                        if (addressId != 0) {
                            fragment.productsAndEnrichmentsHeader.addressId = addressId
                            fragment.viewModel.getSummary(
                                Furlink.returnsNetworkDataSource,
                                fragment.productsAndEnrichmentsHeader
                            )
                        }
                    }

                    override fun onAddressIdCreationFailure() {
                        Toast.makeText(
                            fragment.requireContext(),
                            "Something went sideways",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onAddressFlowCompletionSuccess() {}
                },
                fromReturns = true,
            )
        } else {
            fragment.viewModel.getSummary(
                Furlink.returnsNetworkDataSource,
                fragment.productsAndEnrichmentsHeader
            )
        }
    }
}
