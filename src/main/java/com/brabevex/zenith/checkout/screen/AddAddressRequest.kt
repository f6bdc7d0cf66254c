/*
 * Returns a handler that asks the Unlmtd event listener to add an address from the cart screen;
 * with no listener registered, nothing happens.
 */
package com.brabevex.zenith.checkout.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.util.AddressInitiationScreen

internal fun AddAddressRequest(
    context: Context,
    refreshToggle: MutableState<Boolean>,
    selectedAddressId: MutableState<Int?>
): () -> Unit = {
    Unlmtd.unlmtdEventListener?.onAddressAdditionRequest(
        AddressInitiationScreen.CART.value
    ) { addressId: Int?, pincodeServiceable: String?, _: Int?, _: Int? ->
        if (addressId != null && pincodeServiceable != null) {
            // Reached only when addressId and pincodeServiceable are both non-null; flipping the
            // flag triggers a refresh whatever its prior value.
            refreshToggle.value = !refreshToggle.value
            selectedAddressId.value = addressId
        } else {
            Toast.makeText(context, "Unable to edit address", Toast.LENGTH_SHORT).show()
        }
    }
}
