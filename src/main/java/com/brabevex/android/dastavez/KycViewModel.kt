/*
 * Drives a KYC flow from a single repository. Construction starts getKyc, which publishes the
 * current screen route and then that screen's details into one LiveData per screen. Generic get,
 * post and upload calls report through an ApiCallListener, and every method also reports problems
 * as user-facing text in errorMessage. All work runs on one IO coroutine scope backed by a
 * SupervisorJob, which onCleared cancels. Only fetchUserActions attaches the exception handler,
 * and that handler replaces the job and scope.
 */
package com.brabevex.android.dastavez

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.dastavez.listener.ApiCallListener
import com.brabevex.android.dastavez.network.KycRepository
import com.brabevex.android.dastavez.network.model.ScreenDetailsDto
import com.brabevex.android.dastavez.network.model.UserActionsResponse
import com.brabevex.android.network.util.Status
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * Because init calls getKyc, the repository is used as soon as the instance is built.
 */
class KycViewModel(private val kycRepository: KycRepository) : ViewModel() {

    companion object {
        internal const val TAG = "KycViewModel"
    }

    private val _currentDestination = MutableLiveData<String>()
    private val _phoneEmailVerificationData = MutableLiveData<ScreenDetailsDto>()
    private val _panVerificationData = MutableLiveData<ScreenDetailsDto>()
    private val _occupationData = MutableLiveData<ScreenDetailsDto>()
    private val _contractData = MutableLiveData<ScreenDetailsDto>()
    private val _idVerificationData = MutableLiveData<ScreenDetailsDto>()
    private val _reviewData = MutableLiveData<ScreenDetailsDto>()
    private val _kycSucceededData = MutableLiveData<ScreenDetailsDto>()
    private val _kycFailed = MutableLiveData<ScreenDetailsDto>()
    private val _additionalDocsData = MutableLiveData<ScreenDetailsDto>()
    /**
     * This is the shared message channel that every method writes to, and it is internal so code
     * in the same module can post to it as well; getKyc resets it to null before each load.
     */
    internal val _errorMessage = MutableLiveData<String>()

    /**
     * It starts at true so observers show loading before getKyc's coroutine posts anything.
     */
    private val _isKycApiLoading = MutableLiveData(true)
    private val _kycApiErrorMessage = MutableLiveData<String>()

    private val _userActions = MutableLiveData<UserActionsResponse>()

    /**
     * The job and scope are vars so the exception handler can swap in new ones; onCleared cancels
     * whichever job is current at that moment.
     */
    internal var viewModelJob = SupervisorJob()
    /**
     * Coroutines run on Dispatchers.IO, off the main thread, which is why every update uses
     * postValue rather than setValue.
     */
    internal var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    /**
     * Only the launch in fetchUserActions uses this handler. Connection, timeout and unknown-host
     * exceptions map to the network message, and any other exception maps to the generic one.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        // A fresh job and scope are made for later calls
        viewModelJob = SupervisorJob()
        coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)

        Log.e(
            TAG,
            "CoroutineExceptionHandler",
            exception
        )
        if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
            _errorMessage.postValue("Please check network connection")
        } else {
            _errorMessage.postValue("Something is not right")
        }
    }

    /**
     * The first load happens here, so observers attached later still receive the latest posted
     * values from LiveData.
     */
    init {
        getKyc()
    }

    /**
     * Cancelling the job stops in-flight coroutines from every method that launched on
     * coroutineScope.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    val currentDestination: LiveData<String>
        get() = _currentDestination

    val phoneEmailVerificationData: LiveData<ScreenDetailsDto>
        get() = _phoneEmailVerificationData

    val panVerificationData: LiveData<ScreenDetailsDto>
        get() = _panVerificationData

    val occupationData: LiveData<ScreenDetailsDto>
        get() = _occupationData

    val contractData: LiveData<ScreenDetailsDto>
        get() = _contractData

    val idVerificationData: LiveData<ScreenDetailsDto>
        get() = _idVerificationData

    val reviewData: LiveData<ScreenDetailsDto>
        get() = _reviewData

    val kycSucceededData: LiveData<ScreenDetailsDto>
        get() = _kycSucceededData

    val kycFailed: LiveData<ScreenDetailsDto>
        get() = _kycFailed

    val additionalDocsData: LiveData<ScreenDetailsDto>
        get() = _additionalDocsData

    val errorMessage: LiveData<String>
        get() = _errorMessage

    val isKycApiLoading: LiveData<Boolean>
        get() = _isKycApiLoading

    val kycApiErrorMessage: LiveData<String>
        get() = _kycApiErrorMessage

    val userActions: LiveData<UserActionsResponse>
        get() = _userActions

    /**
     * The boolean true is passed to the repository as is. Any status other than SUCCESS posts null
     * to userActions so observers drop stale data, and it also sets the error text.
     */
    fun fetchUserActions() {
        // This catch only sees exceptions thrown while launching; failures inside the coroutine go
        // to the handler instead.
        try {
            coroutineScope.launch(handler) {
                val responseWrapper = kycRepository.getUserActions(true)
                if (responseWrapper.status == Status.SUCCESS) {
                    _userActions.postValue(responseWrapper.data)
                } else {
                    _userActions.postValue(null)
                    _errorMessage.postValue("Something is not right!")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _errorMessage.postValue("Something is not right!")
        }
    }

    /**
     * A reload first resets loading to true and clears both messages, then fetches. On success
     * with non-null data it posts the route, then fills exactly one screen LiveData chosen by
     * matching currentScreen against the KycDestination values.
     */
    fun getKyc() {
        try {
            coroutineScope.launch {
                _isKycApiLoading.postValue(true)
                _errorMessage.postValue(null)
                _kycApiErrorMessage.postValue(null)
                val responseWrapper = kycRepository.getKyc()
                // If data is null on SUCCESS, or the status is neither SUCCESS nor ERROR, no
                // branch runs and isKycApiLoading stays true.
                if (responseWrapper.status == Status.SUCCESS && responseWrapper.data != null) {
                    val response = responseWrapper.data
                    // The route is posted before the screen data. A route that matches no case
                    // below still updates currentDestination, but no screen LiveData receives
                    // anything.
                    _currentDestination.postValue(response?.currentScreen)
                    _isKycApiLoading.postValue(false)
                    _errorMessage.postValue(null)
                    _kycApiErrorMessage.postValue(null)
                    val currentScreen = response?.currentScreen
                    // For example, when currentScreen equals ROUTE_OCCUPATION.value, only
                    // _occupationData receives screens.occupation, and the other screen LiveData
                    // keep their earlier values.
                    when (currentScreen) {
                        KycDestination.ROUTE_PHONE_EMAIL_VERIFICATION.value -> {
                            _phoneEmailVerificationData.postValue(
                                response?.screens?.contactNoEmailVerification
                            )
                        }
                        KycDestination.ROUTE_PAN_VERIFICATION.value -> {
                            _panVerificationData.postValue(response?.screens?.panCardDetails)
                        }
                        KycDestination.ROUTE_E_CONTRACT.value -> {
                            _contractData.postValue(response?.screens?.signEContract)
                        }
                        KycDestination.ROUTE_OCCUPATION.value -> {
                            _occupationData.postValue(response?.screens?.occupation)
                        }
                        KycDestination.ROUTE_IDENTITY_VERIFICATION.value -> {
                            _idVerificationData.postValue(response?.screens?.idVerification)
                        }
                        KycDestination.ROUTE_UNDER_REVIEW.value -> {
                            _reviewData.postValue(response?.screens?.kycUnderReview)
                        }
                        KycDestination.ROUTE_KYC_SUCCEEDED.value -> {
                            _kycSucceededData.postValue(response?.screens?.kycSucceeded)
                        }
                        KycDestination.ROUTE_KYC_FAILED.value -> {
                            _kycFailed.postValue(response?.screens?.kycFailed)
                        }
                        KycDestination.ROUTE_ADDITIONAL_DOCS_REQUESTED.value -> {
                            _additionalDocsData.postValue(response?.screens?.additionalDocs)
                        }
                    }
                } else if (responseWrapper.status == Status.ERROR) {
                    _isKycApiLoading.postValue(false)
                    _errorMessage.postValue("Something is not right!")
                    _kycApiErrorMessage.postValue("Something is not right!")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _isKycApiLoading.postValue(false)
            _errorMessage.postValue("Something is not right!")
        }
    }

    /**
     * The listener is called from the coroutine's IO thread, not the main thread. It receives the
     * response data on success, or errorData otherwise, and the failure path also posts a generic
     * message.
     */
    fun get(url: String, body: Any?, listener: ApiCallListener) {
        try {
            coroutineScope.launch {
                val responseWrapper = kycRepository.get(url, body)
                if (responseWrapper.status == Status.SUCCESS) {
                    listener.onSuccess(responseWrapper.data)
                } else {
                    listener.onFailure(responseWrapper.errorData)
                    _errorMessage.postValue("Operation was unsuccessful")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onFailure(null)
            _errorMessage.postValue("Something is not right!")
        }
    }

    /**
     * This mirrors get, but sends the body through the repository's post call, with the same
     * listener threading and failure messages.
     */
    fun post(url: String, body: Any?, listener: ApiCallListener) {
        try {
            coroutineScope.launch {
                val responseWrapper = kycRepository.post(url, body)
                if (responseWrapper.status == Status.SUCCESS) {
                    listener.onSuccess(responseWrapper.data)
                } else {
                    listener.onFailure(responseWrapper.errorData)
                    _errorMessage.postValue("Operation was unsuccessful")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onFailure(null)
            _errorMessage.postValue("Something is not right!")
        }
    }

    /**
     * On success the listener gets null instead of any response payload, and on failure it also
     * gets null, so callers learn only the outcome.
     */
    fun upload(url: String, file: MultipartBody.Part, listener: ApiCallListener) {
        try {
            coroutineScope.launch {
                val responseWrapper = kycRepository.upload(url, file)
                if (responseWrapper.status == Status.SUCCESS) {
                    listener.onSuccess(null)
                } else {
                    listener.onFailure(null)
                    _errorMessage.postValue("Upload was unsuccessful")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onFailure(null)
            _errorMessage.postValue("Something is not right!")
        }
    }

    /**
     * This is the multi-part variant, which sends the whole list in one repository call; the
     * callbacks and messages match the single-part upload.
     */
    fun upload(url: String, file: List<MultipartBody.Part>, listener: ApiCallListener) {
        try {
            coroutineScope.launch {
                val responseWrapper = kycRepository.upload(url, file)
                if (responseWrapper.status == Status.SUCCESS) {
                    listener.onSuccess(null)
                } else {
                    listener.onFailure(null)
                    _errorMessage.postValue("Upload was unsuccessful")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onFailure(null)
            _errorMessage.postValue("Something is not right!")
        }
    }
}
