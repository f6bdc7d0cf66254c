/*
 * Submits a WhatsApp consent request body through the cart network source. It posts either the
 * converted response or an error state to the view model's consent LiveData.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentRequestBody
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

internal suspend fun CartViewModel.updateWhatsappConsentRequest(
    cartNetworkDataSource: CartNetworkDataSource,
    whatsappConsentRequestBody: WhatsappConsentRequestBody
) {
    val response = cartNetworkDataSource.updateWhatsappConsent(whatsappConsentRequestBody)

    Log.d(CartViewModel.TAG, response.toString())

    // Only a success status with non-null data counts as success. Anything else becomes an error
    // with the response's code and message.
    if (response.status == Status.SUCCESS && response.data != null) {
        val whatsappConsentUi = response.toUiState()
        _whatsappConsentLiveData.postValue(whatsappConsentUi)
    } else {
        _whatsappConsentLiveData.postValue(UiState.Error(response.statusCode, response.message, "", null))
    }
}
