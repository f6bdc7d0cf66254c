/*
 * Shows the PAN screen while the view model's current destination matches the PAN route, and sends
 * the entered PAN to the endpoint given by the screen's CTA data. On success the KYC data is
 * reloaded through getKyc. On failure an error flag and message are set in remembered state, and
 * the screen clears the flag through onInvalidateError.
 */
package com.brabevex.android.dastavez.pan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.setValue

import com.brabevex.android.dastavez.KycDestination
import com.brabevex.android.dastavez.KycViewModel
import com.brabevex.android.dastavez.listener.ApiCallListener
import com.brabevex.android.dastavez.network.model.CtaActionBodyDto

@Composable
fun PanVerificationRoute(
    onNavigate: (KycDestination, String) -> Unit,
    onCtaClick: (String) -> Unit,
    onBack: () -> Unit,
    kycViewModel: KycViewModel
) {
    // Observing the LiveData recomposes this route whenever the destination changes, and the value
    // is compared with ROUTE_PAN_VERIFICATION.value.
    val kycDestination = kycViewModel.currentDestination.observeAsState()
    var panScreenError by remember { mutableStateOf("") }
    if (kycDestination.value == KycDestination.ROUTE_PAN_VERIFICATION.value) {
        // Remembered inside the branch, so the flag resets to false each time the branch is
        // entered again, while panScreenError outlives it.
        var isError by remember{ mutableStateOf(false) }
        PanScreen(kycViewModel.panVerificationData.value, onPanSubmit = {
            makePanVerifyCall(kycViewModel, it, object : ApiCallListener {
                override fun onSuccess(response: Any?) {
                    kycViewModel.getKyc()
                }

                override fun onFailure(response: Any?) {
                    isError = true
                    // The message is fixed, and the failure response is not read.
                    panScreenError = "Something went wrong"
                }
            })
        }, onBackClick = onBack, isError = isError, onInvalidateError = { isError = false }, errorMessage = panScreenError)
    }
}

/**
 * Picks GET or POST from the CTA's httpMethod. Any other method, a null URL or missing CTA data
 * sends nothing and calls neither listener callback.
 */
private fun makePanVerifyCall(kycViewModel: KycViewModel, pan: String, listener: ApiCallListener) {
    val ctaAction = kycViewModel.panVerificationData.value?.detailSection?.state?.onClick
    if (ctaAction?.httpMethod == "GET" && ctaAction.url != null) {
        kycViewModel.get(
            ctaAction.url,
            CtaActionBodyDto(pan = pan),
            object : ApiCallListener {
                override fun onSuccess(response: Any?) {
                    listener.onSuccess(response)
                }

                override fun onFailure(response: Any?) {
                    listener.onFailure(response)
                }
            })
    } else if (ctaAction?.httpMethod == "POST" && ctaAction.url != null) {
        kycViewModel.post(ctaAction.url,
            CtaActionBodyDto(pan = pan),
            object : ApiCallListener
            {
                override fun onSuccess(response: Any?) {
                    listener.onSuccess(response)
                }

                override fun onFailure(response: Any?) {
                    listener.onFailure(response)
                }
            })
    }
}
