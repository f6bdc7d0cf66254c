/*
 * Runs the identity step of a KYC flow in Compose. Content renders only while the view model's
 * current destination is the identity route, and it shows either the ID capture screen or a
 * DigiLocker screen, depending on whether a DigiLocker response is held. The capture path chains
 * callbacks: front of ID, then back of ID, then a selfie uploaded together with the front image,
 * and only then reloads KYC. The DigiLocker path posts for access data, maps the reply to a
 * DigilockerResponse, shows it, and later posts the refId and txnId it returns. Every endpoint URL
 * is read from the ScreenDetailsDto in idVerificationData, and the callbacks write remembered
 * Compose state that drives the screens.
 */
package com.brabevex.android.dastavez.idverification

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.brabevex.android.dastavez.KycDestination
import com.brabevex.android.dastavez.KycViewModel
import com.brabevex.android.dastavez.Util
import com.brabevex.android.dastavez.helper.EventHelper
import com.brabevex.android.dastavez.listener.ApiCallListener
import com.brabevex.android.dastavez.listener.ImageCaptureListener
import com.brabevex.android.dastavez.network.model.DigiLockerRequest
import com.brabevex.android.dastavez.network.model.DigilockerResponse
import com.brabevex.android.dastavez.network.model.ScreenDetailsDto
import com.google.gson.Gson
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Composable
fun IdVerificationRoute(
    activity: Context,
    onNavigate: (KycDestination, String) -> Unit,
    onCtaClick: (String) -> Unit,
    onBack: () -> Unit,
    kycViewModel: KycViewModel
) {
    // This is a plain local, not Compose state. It only carries the front image URI from the first
    // success callback to the selfie step within one capture chain, and writing it never triggers
    // recomposition.
    var frontIdImageUri: String? = null
    // When the observed value differs from the identity route's value, this composable emits
    // nothing.
    val kycDetails = kycViewModel.currentDestination.observeAsState()
    var idScreenError by remember { mutableStateOf("") }
    var isLoading by remember { mutableStateOf(false) }
    var isUploading by remember { mutableStateOf(false) }
    // A non-null value selects DigiLockerScreen. Setting it back to null returns to the ID screen.
    var webViewState by remember { mutableStateOf<DigilockerResponse?>(null) }
    if (kycDetails.value == KycDestination.ROUTE_IDENTITY_VERIFICATION.value) {
        if (webViewState == null) {
            IdVerificationScreen(
                kycViewModel.idVerificationData.value as? ScreenDetailsDto,
                { idValue ->
                    isLoading = true
                    // Both flags are reset only on failure. After a fully successful chain they
                    // stay true while getKyc reloads the flow.
                    isUploading = true
                    captureAndUploadId(kycViewModel, activity, true, object : ApiCallListener {
                        override fun onSuccess(response: Any?) {
                            // This response is the local image URI that captureAndUploadId
                            // reports, not the server reply.
                            frontIdImageUri = response as? String
                            captureAndUploadId(kycViewModel, activity,
                                false, object : ApiCallListener {
                                    override fun onSuccess(response: Any?) {
                                        // If the front URI is missing, the empty string fails
                                        // every extension check in uploadSelfie, so only the
                                        // selfie part is sent.
                                        captureAndUploadSelfie(
                                            kycViewModel, frontIdImageUri ?: "", activity,
                                            object : ApiCallListener {
                                                override fun onSuccess(response: Any?) {
                                                    idScreenError = ""
                                                    // The error is cleared and KYC is refetched, but the
                                                    // loading flags stay set.
                                                    kycViewModel.getKyc()
                                                }

                                                override fun onFailure(response: Any?) {
                                                    idScreenError = "Failure in uploading selfie"
                                                    // The event name is the step name joined to idValue
                                                    // with no separator.
                                                    EventHelper.kycVerificationFailure(
                                                        "SELFIE" + idValue
                                                    )
                                                    isLoading = false
                                                    isUploading = false
                                                }

                                            })
                                    }

                                    override fun onFailure(response: Any?) {
                                        idScreenError = "Failure in the back of ID uploaded"
                                        EventHelper.kycVerificationFailure("BACK" + idValue)
                                        isLoading = false
                                        isUploading = false
                                    }
                                })
                        }

                        override fun onFailure(response: Any?) {
                            idScreenError = "Failure in the front of ID uploaded"
                            EventHelper.kycVerificationFailure("FRONT" + idValue)
                            isLoading = false
                            isUploading = false
                        }
                    })
                },
                {
                    isLoading = true
                    isUploading = true
                    val gson = Gson()

                    getDigiLockerData(kycViewModel, object : ApiCallListener {
                        override fun onSuccess(response: Any?) {
                            try {
                                // The untyped response is turned into a JSON tree and read back as
                                // DigilockerResponse. If response is not a JSON object, such as
                                // null, asJsonObject throws and the catch below shows an error.
                                val digiLockerResponse = gson.fromJson(
                                    gson.toJsonTree(response).asJsonObject,
                                    DigilockerResponse::class.java
                                )
                                webViewState = digiLockerResponse
                            } catch (e: Exception) {
                                e.printStackTrace()
                                idScreenError = "Unable to load DigiLocker details"
                            }
                            // These flags are reset on both parse outcomes so the ID screen
                            // becomes usable again.
                            isLoading = false
                            isUploading = false
                        }

                        override fun onFailure(response: Any?) {
                            idScreenError = "Unable to load DigiLocker details"
                            isLoading = false
                            isUploading = false
                        }
                    })
                }, onBack,
                errorMessage = idScreenError,
                isLoading = isLoading,
                isUploading = isUploading
            )

        } else {
            DigiLockerScreen(
                webViewState,
                Modifier.fillMaxSize(),
                {
                    // Closing the DigiLocker screen only returns to the ID screen. No consent call
                    // is made.
                    webViewState = null
                },
                { refId, txnId ->
                    webViewState = null
                    // The web screen is dropped before the call, so the ID screen shows while
                    // consent is posted.
                    makeDigiLockerConsentCall(
                        kycViewModel,
                        refId,
                        txnId,
                        object : ApiCallListener {
                            override fun onSuccess(response: Any?) {
                                kycViewModel.getKyc()
                            }

                            override fun onFailure(response: Any?) {
                                // KYC is refetched on failure as well, so the flow can move on.
                                // The error text is set as well.
                                kycViewModel.getKyc()
                                idScreenError = "Unable to register consent"
                            }
                        })
                })
        }
    }
}


private fun makeDigiLockerConsentCall(
    kycViewModel: KycViewModel,
    refId: String?,
    txnId: String?,
    apiCallListener: ApiCallListener,
) {
    // If any link in the DTO chain is null, the URL falls back to an empty string, which is passed
    // to post unchanged.
    val url = (kycViewModel.idVerificationData.value as? ScreenDetailsDto)?.detailSection?.state?.otpVerificationDetails?.verifyAadhaar?.url
        ?: ""
    // The arguments go in as txnId then refId, the reverse of this function's parameter order.
    val request = DigiLockerRequest(txnId, refId, true)
    kycViewModel.post(url, request, apiCallListener)
}

private fun getDigiLockerData(
    kycViewModel: KycViewModel,
    apiCallListener: ApiCallListener,
) {
    val url = (kycViewModel.idVerificationData.value as? ScreenDetailsDto)?.detailSection?.state?.otpVerificationDetails?.getDigilockerAccessConsentUrl?.url
        ?: ""
    // A null body is posted. The wrapper forwards both outcomes to the caller unchanged.
    kycViewModel.post(url, null, object : ApiCallListener {
        override fun onSuccess(response: Any?) {
            apiCallListener.onSuccess(response)
        }

        override fun onFailure(response: Any?) {
            apiCallListener.onFailure(response)
        }
    })
}

private fun getFileAsRequest(uri: String): RequestBody {
    val file = File(Uri.parse(uri).path ?: "")
    // OkHttp reads the file when the request body is written, not at this point.
    return RequestBody.create(MultipartBody.FORM, file)
}

private fun uploadImage(
    kycViewModel: KycViewModel,
    filePath: String, apiCallListener: ApiCallListener
) {
    val requestBody = ArrayList<MultipartBody.Part>()
    // Only the lowercase suffixes .pdf, .png and .jpg are accepted. A name such as "a.jpeg" adds
    // no part.
    if (filePath.endsWith(".pdf")
        || filePath.endsWith(".png")
        || filePath.endsWith(".jpg")
    ) {
        // All three accepted suffixes are four characters long, so the last four characters are
        // the extension. For example, "/c/front.png" gives ".png" and the part filename
        // "image.png".
        val ext = filePath.substring(filePath.length - 4, filePath.length)
        requestBody.add(
            MultipartBody.Part.createFormData(
                "image", "image$ext",
                getFileAsRequest(filePath)
            )
        )
    }
    val url =
        (kycViewModel.idVerificationData.value as? ScreenDetailsDto)?.detailSection?.state?.documentUploadDetails?.kycdocumentCaptureAction?.url
    // With a null URL, neither listener method is called, so the caller's chain gets no result.
    url?.let {
        val part = requestBody.firstOrNull()
        if (part == null) {
            // An unsupported extension fails here, before any network call.
            apiCallListener.onFailure("Unsupported file type")
        } else {
            kycViewModel.upload(it, part, apiCallListener)
        }
    }
}

private fun uploadSelfie(
    kycViewModel: KycViewModel,
    selfieUri: String,
    frontIdUri: String,
    apiCallListener: ApiCallListener
) {
    // The list ends up with zero, one or two parts, and the whole list goes to the list overload
    // of upload.
    val requestBody = ArrayList<MultipartBody.Part>()
    if (selfieUri.endsWith(".pdf")
        || selfieUri.endsWith(".png")
        || selfieUri.endsWith(".jpg")
    ) {
        val ext = selfieUri.substring(selfieUri.length - 4, selfieUri.length)
        requestBody.add(
            MultipartBody.Part.createFormData(
                "selfie", "selfie$ext",
                getFileAsRequest(selfieUri)
            )
        )
    }

    // The front ID image is attached under the "id" field only when its URI has an accepted
    // suffix.
    if (frontIdUri.endsWith(".pdf")
        || frontIdUri.endsWith(".png")
        || frontIdUri.endsWith(".jpg")
    ) {
        val ext = frontIdUri.substring(frontIdUri.length - 4, frontIdUri.length)
        requestBody.add(
            MultipartBody.Part.createFormData(
                "id", "id$ext",
                getFileAsRequest(frontIdUri)
            )
        )

    }
    val url =
        (kycViewModel.idVerificationData.value as? ScreenDetailsDto)?.detailSection?.state?.documentUploadDetails?.selfieCaptureAction?.url
    // As in uploadImage, a null URL means no callback is ever made.
    url?.let {
        kycViewModel.upload(it, requestBody, apiCallListener)
    }
}

/**
 * Captures one side of the ID and uploads it. On upload success, this function reports the
 * captured local URI instead of the server response, and IdVerificationRoute relies on that to
 * keep the front image for the selfie call. Capture failures and upload failures both reach the
 * same onFailure.
 */
private fun captureAndUploadId(
    kycViewModel: KycViewModel,
    activity: Context,
    isFront: Boolean = true,
    apiCallListener: ApiCallListener,
) {
    Util.launchDocCapture(activity, isFront, object : ImageCaptureListener {
        override fun onSuccess(imageUri: String) {
            uploadImage(kycViewModel, imageUri, object : ApiCallListener {
                override fun onSuccess(response: Any?) {
                    apiCallListener.onSuccess(imageUri)
                }

                override fun onFailure(response: Any?) {
                    apiCallListener.onFailure(response)
                }
            })
        }

        override fun onFailure(message: String) {
            apiCallListener.onFailure(message)
        }

    })
}

/**
 * Captures a selfie and uploads it together with the given front ID URI. On success it reports the
 * selfie's local URI, and failures from capture or upload are forwarded to the same listener.
 */
private fun captureAndUploadSelfie(
    kycViewModel: KycViewModel,
    frontIdUri: String,
    activity: Context,
    apiCallListener: ApiCallListener
) {
    Util.launchSelfieCapture(activity, object : ImageCaptureListener {
        override fun onSuccess(imageUri: String) {
            uploadSelfie(kycViewModel, imageUri,  frontIdUri, object : ApiCallListener {
                override fun onSuccess(response: Any?) {
                    apiCallListener.onSuccess(imageUri)
                }

                override fun onFailure(response: Any?) {
                    apiCallListener.onFailure(response)
                }
            })
        }

        override fun onFailure(message: String) {
            apiCallListener.onFailure(message)
        }

    })
}
