/*
 * Builds a new, empty live data for pin code results on each call.
 */
package com.brabevex.android.home

import androidx.lifecycle.MutableLiveData
import com.brabevex.android.network.meta.PinCodeDto

internal object HomeViewModelValidatePinCodeLiveData {
    operator fun invoke(): MutableLiveData<PinCodeDto> {
        return MutableLiveData()
    }
}
