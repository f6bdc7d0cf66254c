/*
 * Hands the wrapper's data, possibly null, to the callback without checking its status or
 * switching dispatcher.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.zenith.network.catalogue.AddressDataDto

internal suspend fun deliverAddresses(
    response: DataWrapper<AddressDataDto>,
    onSuccess: (AddressDataDto?) -> Unit
) {

    onSuccess(response.data)
}
