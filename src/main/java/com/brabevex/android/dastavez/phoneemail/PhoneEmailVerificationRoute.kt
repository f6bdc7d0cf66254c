/*
 * Shows either the phone/email verification screen or the OTP entry screen while the view model's
 * current destination is the phone/email route, and renders nothing for any other destination. The
 * remembered isOtpSent flag picks the screen: a successful send-OTP call flips it to true, which
 * moves the user to OTP entry. Both network helpers read the action to call from
 * phoneEmailVerificationData and forward its result to the caller's ApiCallListener. Failures only
 * set the error strings that the screens display.
 */
package com.brabevex.android.dastavez.phoneemail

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
fun PhoneEmailVerificationRoute(
    onNavigate: (destination: KycDestination, title: String?) -> Unit,
    onCtaClick: (ctaUrl: String) -> Unit,
    onBack: () -> Unit,
    kycViewModel: KycViewModel,
) {
    // Observing the LiveData as state makes this composable recompose whenever the destination
    // changes.
    val currentDestination = kycViewModel.currentDestination.observeAsState()
    // This flag lives only in composition, not in the view model, so it resets to false if the
    // route leaves composition and comes back.
    var isOtpSent by remember {
        mutableStateOf(false)
    }
    var verificationScreenError by remember {
        mutableStateOf("")
    }
    var otpScreenError by remember {
        mutableStateOf("")
    }
    when (currentDestination.value) {
        KycDestination.ROUTE_PHONE_EMAIL_VERIFICATION.value -> {
            // Only the "sendEmailOtp" CTA is handled here, and any other CTA id is ignored.
            if (!isOtpSent) {
                PhoneEmailVerificationScreen(
                    onCtaClick = {
                        when (it) {
                            "sendEmailOtp" ->
                                makeSendOtpCall(kycViewModel, object : ApiCallListener {
                                    override fun onSuccess(response: Any?) {
                                        isOtpSent = true
                                    }

                                    override fun onFailure(response: Any?) {
                                        // The error message is never cleared here, so it stays on
                                        // screen even after a later send succeeds.
                                        verificationScreenError = "Something went wrong"
                                    }
                                })
                        }
                    },
                    onBackClick = onBack,
                    errorMessage = verificationScreenError,
                    data = kycViewModel.phoneEmailVerificationData.value,
                )
            } else {
                // Because this state is remembered inside the else branch, it is dropped and
                // starts at false again each time the OTP screen re-enters composition.
                var isError by remember {
                    mutableStateOf(false)
                }
               OtpScreen(
                     dto = kycViewModel.phoneEmailVerificationData.value,
                     onOtpSubmit = { otp ->
                         makeSubmitOtpCall(kycViewModel, otp, object : ApiCallListener {
                             override fun onSuccess(response: Any?) {
                                 // A successful OTP submit only calls getKyc and leaves isOtpSent
                                 // unchanged, so any change of screen has to come from
                                 // currentDestination.
                                 kycViewModel.getKyc()
                             }

                             override fun onFailure(response: Any?) {
                                 isError = true
                                 otpScreenError = "Something went wrong"
                             }
                         })
                     },
                     onInvalidateError = {
                         isError = false
                     },
                     onOtpResendClick = {
                     },
                     onBackClick = onBack,
                     errorMessage = otpScreenError,
                     isError = isError,
                 )
            }
        }
    }
}

/**
 * This helper picks get or post from the sendEmailOtp action's httpMethod. If the data or action
 * is null, the url is null, or the method is neither string, no request is made and the listener
 * is never called.
 */
private fun makeSendOtpCall(
    kycViewModel: KycViewModel,
    listener: ApiCallListener
) {
    val ctaAction =
        kycViewModel.phoneEmailVerificationData.value?.detailSection?.state?.sendEmailOtp
    // The comparison is case-sensitive, so "get" or "post" in lowercase matches neither branch.
    if (ctaAction?.httpMethod == "GET" && ctaAction.url != null) {
        kycViewModel.get(ctaAction.url, ctaAction.body, object : ApiCallListener {
            override fun onSuccess(response: Any?) {
                listener.onSuccess(response)
            }

            override fun onFailure(response: Any?) {
                listener.onFailure(response)
            }
        })
    } else if (ctaAction?.httpMethod == "POST" && ctaAction.url != null) {
        kycViewModel.post(ctaAction.url, ctaAction.body, object : ApiCallListener {
            override fun onSuccess(response: Any?) {
                listener.onSuccess(response)
            }

            override fun onFailure(response: Any?) {
                listener.onFailure(response)
            }
        })
    }
}

/**
 * This helper works like makeSendOtpCall but uses the verifyEmailOtp action and puts the entered
 * OTP into the request body.
 */
private fun makeSubmitOtpCall(
    kycViewModel: KycViewModel,
    otp: String,
    listener: ApiCallListener
) {
    val ctaAction =
        kycViewModel.phoneEmailVerificationData.value?.detailSection?.state?.verifyEmailOtp
    if (ctaAction?.httpMethod == "GET" && ctaAction.url != null) {
        // copy sends a new body with code set to the OTP and leaves the stored action body
        // unchanged. A null body is passed on as null, so no code is sent.
        kycViewModel.get(ctaAction.url, ctaAction.body?.copy(code = otp), object : ApiCallListener {
            override fun onSuccess(response: Any?) {
                listener.onSuccess(response)
            }

            override fun onFailure(response: Any?) {
                listener.onFailure(response)
            }
        })
    } else if (ctaAction?.httpMethod == "POST" && ctaAction.url != null) {
        kycViewModel.post(ctaAction.url, ctaAction.body?.copy(code = otp), object : ApiCallListener {
            override fun onSuccess(response: Any?) {
                listener.onSuccess(response)
            }

            override fun onFailure(response: Any?) {
                listener.onFailure(response)
            }
        })
    }
}
