/*
 * Validates a pin code through the meta data source and posts the result to the pin code live data
 * only on success; a failed status posts nothing.
 */
package com.brabevex.android.home

import com.brabevex.android.network.meta.MetaNetworkDataSource
import com.brabevex.android.network.meta.PinCodeDto
import com.brabevex.android.network.util.Status

internal suspend fun HomeViewModel.loadValidatePinCode(
    metaNetworkDataSource: MetaNetworkDataSource,
    pinCode: Int
) {
    val dataWrapper = metaNetworkDataSource.validatePinCode(pinCode)
    if (dataWrapper.status == Status.SUCCESS) {
        validatePinCodeLiveData.postValue(dataWrapper.data as PinCodeDto?)
    }
}
