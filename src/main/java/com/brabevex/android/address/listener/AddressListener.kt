/*
 * Callbacks the address screens call through AddressModule.addressListener to report results.
 */
package com.brabevex.android.address.listener

interface AddressListener {
    fun onAddressIdCreationOrSelectionSuccess(addressId: Int, address: String, cityId: Int, pincode: Int)

    fun onAddressIdCreationFailure()

    fun onAddressFlowCompletionSuccess()
}
