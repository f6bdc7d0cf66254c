/*
 * Turns an address-picker result into a call carrying the chosen cancellation reason, or shows a
 * short toast when the id or address is null.
 */
package com.brabevex.zenith.subscription.cancellation

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

fun addressSelectedHandler(
    onAddressSelected: (Int, String, String) -> Unit,
    context: Context,
    selectedReason: MutableState<String>,
): (Int?, String?, Int?, Int?) -> Unit = { id, address, _, _ ->
    if (id != null && address != null) {
        // The reason is read when the callback runs, so the latest pick is sent.
        onAddressSelected(id, address, selectedReason.value)
    } else {
        Toast.makeText(context, "Unable to select address", Toast.LENGTH_SHORT).show()
    }
}
