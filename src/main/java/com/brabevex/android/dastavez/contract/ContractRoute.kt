/*
 * Shows the e-contract screen only while the view model's current destination equals the contract
 * route's value, and renders nothing for any other destination. Accepting the contract sends the
 * request described by the contract data's onClick. A successful request asks the view model to
 * fetch KYC again. A failed request sets an error message that the screen displays.
 */
package com.brabevex.android.dastavez.contract

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.brabevex.android.dastavez.KycDestination
import com.brabevex.android.dastavez.KycViewModel
import com.brabevex.android.dastavez.listener.ApiCallListener

@Composable
fun ContractRoute(
    onNavigate: (navigate: KycDestination, step: String?) -> Unit,
    onCtaClick: (url: String) -> Unit,
    onBack: () -> Unit,
    kycViewModel: KycViewModel
) {

    // observeAsState recomposes on each destination change; before the first value arrives the
    // state is null and falls to the empty branch.
    val state = kycViewModel.currentDestination.observeAsState()
    // Starts empty and survives recomposition; this route sets it on failure but never clears it.
    var contractScreenError by remember { mutableStateOf("") }


    // The destination stream carries the enum's value, so the comparison is against .value and not
    // against the enum constant.
    when (state.value) {
        KycDestination.ROUTE_E_CONTRACT.value -> {
            ContractScreen(
                kycViewModel.contractData.value,
                onContractAccept = {
                    makeContractAcceptCall(kycViewModel, object : ApiCallListener {
                        override fun onSuccess(response: Any?) {
                            // Success does not navigate here directly; it only asks the view model
                            // to fetch KYC again.
                            kycViewModel.getKyc()
                        }

                        override fun onFailure(response: Any?) {
                            contractScreenError = "Something went wrong"
                        }

                    })
                },
                onBackClick = onBack,
                errorMessage = contractScreenError
            )
        }
        else -> {}
    }
}

/**
 * Only a GET or POST onClick with a non-null url makes a call. Any other method, missing contract
 * data or a null url makes no call and reports a failure to the listener.
 */
private fun makeContractAcceptCall(kycViewModel: KycViewModel, listener: ApiCallListener) {
    val screenDetailsDto = kycViewModel.contractData.value

    // The match is exact and case-sensitive, so "get" or "post" reaches the failure branch.
    if (screenDetailsDto?.detailSection?.state?.onClick?.httpMethod == "GET" && screenDetailsDto.detailSection.state.onClick?.url != null) {
        kycViewModel.get(screenDetailsDto.detailSection.state.onClick?.url!!, null, object : ApiCallListener {
            override fun onSuccess(response: Any?) {
                listener.onSuccess(response)
            }

            override fun onFailure(response: Any?) {
                listener.onFailure(response)
            }
        }
        )
    } else if (screenDetailsDto?.detailSection?.state?.onClick?.httpMethod == "POST" && screenDetailsDto.detailSection.state.onClick.url != null) {
        kycViewModel.post(screenDetailsDto.detailSection.state.onClick.url!!, null, object : ApiCallListener {
            override fun onSuccess(response: Any?) {
                listener.onSuccess(response)
            }

            override fun onFailure(response: Any?) {
                listener.onFailure(response)
            }
        }
            )
    } else {
        // Reports null, which the route turns into its generic error message.
        listener.onFailure(null)
    }
}
