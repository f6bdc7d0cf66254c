/*
 * Shows the occupation step of the KYC flow and submits the chosen occupation using the HTTP
 * method and URL of the screen data's selectOccupation action. Success asks the view model for KYC
 * again through getKyc. A failure or a null selection sets an error string that is passed back to
 * the screen.
 */
package com.brabevex.android.dastavez.occupation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.brabevex.android.dastavez.KycDestination
import com.brabevex.android.dastavez.KycViewModel
import com.brabevex.android.dastavez.listener.ApiCallListener
import com.brabevex.android.dastavez.network.model.CtaActionBodyDto

@Composable
fun OccupationRoute(
    onNavigate: (KycDestination, String) -> Unit,
    onCtaClick: (String) -> Unit,
    onBack: () -> Unit,
    kycViewModel: KycViewModel
) {
    // Recomposes whenever the LiveData emits. While it holds null or any other route, nothing is
    // drawn.
    val destination by kycViewModel.currentDestination.observeAsState()
    // Starts empty and survives recomposition. Only the failure paths below assign it, and they
    // always set the same text.
    var occupationScreenError by remember {
        mutableStateOf("")
    }
    if (destination == KycDestination.ROUTE_OCCUPATION.value)
    // Reads the current value of occupationData at composition time rather than observing it.
    OccupationScreen(
        kycViewModel.occupationData.value,
        onOccupationClick = {
            if (it != null) {
                makeOccupationSubmissionCall(
                    kycViewModel,
                    it,
                    object : ApiCallListener {
                        override fun onSuccess(response: Any?) {
                            kycViewModel.getKyc()
                        }

                        override fun onFailure(response: Any?) {
                            occupationScreenError = "Something went wrong"
                        }
                    }
                )
            } else {
                occupationScreenError = "Something went wrong"
            }
        },
        onBackClick = onBack,
        errorMessage = occupationScreenError
    )
}

/**
 * Does nothing, and never calls listener, when there is no selectOccupation action, its url is
 * null, or httpMethod is neither exactly "GET" nor "POST". For example, a method of "post" or
 * "PUT" sends no request and shows no error.
 */
private fun makeOccupationSubmissionCall(kycViewModel: KycViewModel, occupation: String, listener: ApiCallListener) {
    kycViewModel.occupationData.value?.detailSection?.state?.selectOccupation?.let { selectOccupation ->
        if (selectOccupation.httpMethod == "GET" && selectOccupation.url != null) {
            // The GET branch still sends the occupation in a CtaActionBodyDto body, the same as
            // POST does.
            kycViewModel.get(
                url = selectOccupation.url,
                body = CtaActionBodyDto(occupation = occupation),
                object : ApiCallListener {
                    // Relays the response unchanged to the caller's listener.
                    override fun onSuccess(response: Any?) {
                        listener.onSuccess(response)
                    }

                    override fun onFailure(response: Any?) {
                        listener.onFailure(response)
                    }
                }
            )
        }
        if (selectOccupation.httpMethod == "POST" && selectOccupation.url != null) {
            kycViewModel.post(
                url = selectOccupation.url,
                body = CtaActionBodyDto(occupation = occupation),
                object : ApiCallListener {
                    override fun onSuccess(response: Any?) {
                        listener.onSuccess(response)
                    }

                    override fun onFailure(response: Any?) {
                        listener.onFailure(response)
                    }
                }
            )
        }
    }
}
