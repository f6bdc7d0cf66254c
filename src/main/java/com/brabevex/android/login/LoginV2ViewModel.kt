/*
 * Holds the state of an OTP login and sign-up flow as LiveData. Screens fill phone, email and
 * name, ask for a code through freshOtpRequest or resendOtp, send it with submitOtp, and call
 * registerUser when no account exists. Each call sets its status synchronously, runs the network
 * request in an IO coroutine, then posts the outcome: status, error message and user. All launches
 * share one scope and one exception handler. A countdown timer started after a successful request
 * gates resends through currentTime. Cart, WhatsApp consent, segments and logout are loaded
 * through the data sources passed in.
 */
package com.brabevex.android.login

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.brabevex.android.common.model.User
import com.brabevex.android.common.model.toUser
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.login.ApiEmptyResponse
import com.brabevex.android.network.login.ApiErrorResponse
import com.brabevex.android.network.login.ApiResponse
import com.brabevex.android.network.login.ApiSuccessResponse
import com.brabevex.android.network.login.AuthenticationApi
import com.brabevex.android.network.login.AuthenticationRepository
import com.brabevex.android.network.login.model.OtpResponse
import com.brabevex.android.network.login.model.OtpSubmitResponse
import com.brabevex.android.network.meta.GhostUserDto
import com.brabevex.android.network.meta.MetaNetworkDataSource
import com.brabevex.android.network.meta.SegmentDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentRequestBody
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState
import com.google.gson.Gson
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val SUCCESS = "Success"
private const val FAILURE = "Failure"

class LoginV2ViewModel : ViewModel() {

    /**
     * The value currentTime holds when no countdown is running. Init and onFinish set it, and
     * resendOtp proceeds only when currentTime equals it.
     */
    var DONE = 0L
        private set

    private val _currentTime = MutableLiveData<Long>()

    /**
     * Public and mutable so screens can write the inputs directly. requestOtp, submitOtp and
     * registerUser read the values at call time.
     */
    val phoneNumber = MutableLiveData<String>()
    val emailId = MutableLiveData<String>()
    val enteredName = MutableLiveData<String>()


    internal val _otpRequestState = MutableLiveData<OtpRequestStatus>()
    val otpRequestState: LiveData<OtpRequestStatus>
        get() = _otpRequestState

    private val _registerUserState = MutableLiveData<RegisterUserStatus>()
    val registerUserState: LiveData<RegisterUserStatus>
        get() = _registerUserState

    private val _otpDestinationType = MutableLiveData<OtpDestination>()
    val otpDestinationType: LiveData<OtpDestination>
        get() = _otpDestinationType

    /**
     * Picks the backing LiveData on each read: phoneNumber when the destination type is PHONE,
     * otherwise emailId. An observer attached once keeps watching the field chosen at that moment.
     */
    val otpDestination: LiveData<String>
        get() = if (otpDestinationType.value == OtpDestination.PHONE) phoneNumber else emailId

    private val _emailExists = MutableLiveData<Boolean>()
    val emailExists: LiveData<Boolean>
        get() = _emailExists

    internal val _otpSubmitStatus = MutableLiveData<OtpSubmitStatus>()
    val otpSubmitStatus: LiveData<OtpSubmitStatus>
        get() = _otpSubmitStatus


    /**
     * Comes from the OTP request response and is null when the response carries no length.
     */
    private val _otpLength = MutableLiveData<Int?>()
    val otpLength: LiveData<Int?>
        get() = _otpLength

    /**
     * Taken from the response's canSocialLogin flag, and false when that flag is absent.
     */
    private val _hasVerifiedMail = MutableLiveData<Boolean>()
    val hasVerifiedMail: LiveData<Boolean>
        get() = _hasVerifiedMail

    internal val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage

    /**
     * Filled by setOtp and cleared by resetOtp. submitOtp sends whatever it holds when called.
     */
    private val _otp = MutableLiveData<String>()
    val otp: LiveData<String>
        get() = _otp

    /**
     * Posted before the matching success status in submitOtp and registerUser. It is null when the
     * response has no user object.
     */
    private val _userData = MutableLiveData<User?>()
    val userData: LiveData<User?>
        get() = _userData

    // Countdown time in seconds
    val currentTime: LiveData<Long>
        get() = _currentTime

    // The String version of the current time
    val currentTimeString = currentTime.map { time ->
        "in $time sec"
    }


    /**
     * Set to true by guestCheckout and to false by resetGuestCheckoutState.
     */
    private val _guestCheckoutAttempt = MutableLiveData<Boolean>()
    val guestCheckoutAttempt: LiveData<Boolean>
        get() = _guestCheckoutAttempt

    internal val _cartData = MutableLiveData<CartDataDto>()
    val cartData: LiveData<CartDataDto>
        get() = _cartData

    private val _logout = MutableLiveData<GhostUserDto>()
    val logout: LiveData<GhostUserDto>
        get() = _logout

    /**
     * Receives the literal strings Success or Failure from requestOtp for each request that gets a
     * response.
     */
    private val _phoneNumberInputStatus = MutableLiveData<String>()
    val phoneNumberInputStatus: LiveData<String>
        get() = _phoneNumberInputStatus

    /**
     * Set to Loading by updateWhatsappConsent, then to the mapped result or an Error.
     */
    private val _whatsappConsentLiveData = MutableLiveData<UiState<WhatsappConsentResponseDto?>>()

    val whatsappConsentLiveData: LiveData<UiState<WhatsappConsentResponseDto?>>
        get() = _whatsappConsentLiveData

    /**
     * Both are var because the handler swaps in a fresh Job and scope after a failure. onCleared
     * cancels whichever Job is current.
     */
    private var viewModelJob = Job()
    /**
     * Work runs on the IO dispatcher, which is why results inside coroutines are published with
     * postValue instead of setting value.
     */
    private var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    /**
     * Shared by every launch in this class. After logging, it maps connection, timeout and
     * unknown-host failures to a network message and all others to a generic one. It then returns
     * both the OTP request and submit statuses to IDLE, whichever call failed. For example, a
     * timeout during submitOtp ends with the network message and otpSubmitStatus IDLE.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        // Since the coroutine that threw this exception has now been cancelled, and we need a new
        // coroutine, then we need to reinitialize the viewModelJob and the coroutineScope.
        viewModelJob = Job()
        coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
        Log.e(TAG, "CoroutineExceptionHandler", exception)
        when(exception){
            is ConnectException, is SocketTimeoutException, is UnknownHostException -> {
                _errorMessage.postValue("Please check network connection")
            }
            else -> {
                _errorMessage.postValue("Something is not right")
            }
        }
        _otpRequestState.postValue(OtpRequestStatus.IDLE)
        _otpSubmitStatus.postValue(OtpSubmitStatus.IDLE)
        // registerUser sets REGISTERING synchronously before launching, so this read sees it. A
        // failure in another call leaves the registration state untouched.
        if (_registerUserState.value == RegisterUserStatus.REGISTERING) {
            _registerUserState.postValue(RegisterUserStatus.UNKNOWN_ERROR)
        }
    }

    /**
     * The OTP request, OTP submit, sign-up and logout calls below all go through this repository
     * built on the retrofit service.
     */
    private val authRepository = AuthenticationRepository.getInstance(
        AuthenticationApi.retrofitService
    )

    /*
    * Request a new otp
    * @param isResend true if the request is for resending an otp, false if it is the first time
    * */
    private fun requestOtp(isResend: Boolean, isPhone: Boolean) {
        // Both are set synchronously before launching, so the coroutine's otpDestination read
        // resolves to the field chosen by isPhone.
        _otpRequestState.value = OtpRequestStatus.SENDING_OTP
        _otpDestinationType.value = if (isPhone) OtpDestination.PHONE else OtpDestination.EMAIL
        coroutineScope.launch(handler) {
            // If the chosen field was never filled, the coroutine ends here without posting any
            // result.
            val phoneOrEmail = otpDestination.value ?: return@launch
            // ApiResponse.create sorts the repository result into the empty, error and success
            // cases handled below.
            when (val apiResponse = ApiResponse.create(authRepository.getOtp(phoneOrEmail))) {
                is ApiEmptyResponse -> {
                    _errorMessage.postValue("Something went wrong")
                    _otpRequestState.postValue(OtpRequestStatus.IDLE)
                    _phoneNumberInputStatus.postValue("Failure")
                }
                is ApiErrorResponse -> {
                    // The error body is parsed as an OtpResponse to reach its message. A parse
                    // failure lands in the catches, which fall back to the generic text.
                    try {
                        val gson = Gson()
                        val error =
                            gson.fromJson(apiResponse.error, OtpResponse::class.java)
                        _errorMessage.postValue(
                            error.error?.message ?: "Something went wrong"
                        )
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        _errorMessage.postValue("Something went wrong")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        _errorMessage.postValue("Something went wrong")
                    }
                    _otpRequestState.postValue(OtpRequestStatus.IDLE)
                    _phoneNumberInputStatus.postValue("Failure")
                }
                is ApiSuccessResponse -> {
                    // A success response can still report failure in its body. Only success ==
                    // true counts, so false or a missing flag takes the else branch.
                    if ((apiResponse.body as OtpResponse).success == true) {
                        // Restarts the 30-second countdown, which keeps resendOtp blocked until
                        // currentTime returns to DONE.
                        timer.start()
                        _otpLength.postValue((apiResponse.body as OtpResponse).data?.otpLength)
                        _hasVerifiedMail.postValue(
                            ((apiResponse.body as OtpResponse).data?.canSocialLogin)
                                ?: false
                        )
                        _phoneNumberInputStatus.postValue("Success")
                        // The status combines destination and isResend. For example, a resend to
                        // email posts OTP_RESENT_TO_EMAIL.
                        when (otpDestinationType.value) {
                            OtpDestination.PHONE -> {
                                _otpRequestState.postValue(
                                    if (isResend) OtpRequestStatus.OTP_RESENT_TO_PHONE
                                    else OtpRequestStatus.OTP_SENT_TO_PHONE
                                )
                            }
                            OtpDestination.EMAIL -> {
                                _otpRequestState.postValue(
                                    if (isResend) OtpRequestStatus.OTP_RESENT_TO_EMAIL
                                    else OtpRequestStatus.OTP_SENT_TO_EMAIL
                                )
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    } else {
                        _errorMessage.postValue(
                            (apiResponse.body as OtpResponse).error?.message
                                ?: "Something went wrong"
                        )
                        _otpRequestState.postValue(OtpRequestStatus.IDLE)
                        _phoneNumberInputStatus.postValue("Failure")
                    }
                }
            }
        }
    }

    /*
    * Request a new otp for resending
    * */
    fun resendOtp() {
        // Only allow clicking if the time is done.
        currentTime.value?.let {
            // Reuses the destination of the previous request. When currentTime holds no value,
            // nothing is sent.
            if (it == DONE) {
                requestOtp(true,_otpDestinationType.value == OtpDestination.PHONE)
            }
        }
    }

    fun freshOtpRequest(isPhone: Boolean) {
        // requestOtp's results arrive later through postValue, so clearing the message
        // synchronously here removes only the earlier error, not the new request's.
        requestOtp(false, isPhone)
        resetErrorMessage()
    }

    /*
    * Open the guest checkout
    * */
    fun guestCheckout() {
        // postValue lets this be called from any thread.
        _guestCheckoutAttempt.postValue(true)
    }

    /*
    * Reset the state for going back from guest checkout
    * */
    fun resetGuestCheckoutState() {
        _guestCheckoutAttempt.postValue(false)
    }

    /*
    * Post the updated version of the state
    * */
    fun submitOtp(logEvent: () -> Unit, logOtpSubmitEvent: (OtpDestination?, String, String?) -> Unit) {
        // read first: the status observer clears the entered OTP
        val enteredOtp = otp.value
        // set at once: a pending post would be overwritten by OTP_VERIFIED and delivered before userData
        _otpSubmitStatus.value = OtpSubmitStatus.VERIFYING_OTP
        coroutineScope.launch(handler) {
            // With no OTP entered, the coroutine ends without posting a result.
            val otp = enteredOtp ?: return@launch
            // An empty string is sent when the selected field has no value.
            val phoneNumber = otpDestination.value ?: ""
            when (val apiResponse =
                ApiResponse.create(authRepository.submitOtp(phoneNumber, otp))) {
                is ApiEmptyResponse -> {
                    _errorMessage.postValue("Something went wrong")
                    _otpSubmitStatus.postValue(OtpSubmitStatus.UNKNOWN_ERROR)
                    // The logging callbacks are invoked from the IO coroutine, not on the main
                    // thread.
                    logOtpSubmitEvent(_otpDestinationType.value, "Failure", "Something went wrong")
                }
                is ApiErrorResponse -> {
                    try {
                        val gson = Gson()
                        val error = gson
                            .fromJson(apiResponse.error, OtpSubmitResponse::class.java)
                        _errorMessage.postValue(
                            error.error?.message ?: "Something went wrong"
                        )
                        // Error codes map to statuses: PA403 to USER_NOT_SIGNED_UP, PA401 to
                        // INCORRECT_OTP, and anything else to UNKNOWN_ERROR.
                        when (error.error?.code) {
                            "PA403" -> {
                                _otpSubmitStatus.postValue(OtpSubmitStatus.USER_NOT_SIGNED_UP)
                            }
                            "PA401" -> {
                                _otpSubmitStatus.postValue(OtpSubmitStatus.INCORRECT_OTP)
                            }
                            else -> {
                                _otpSubmitStatus.postValue(OtpSubmitStatus.UNKNOWN_ERROR)
                            }
                        }
                        // With no error object at all, the message is replaced by the generic
                        // text. The status is UNKNOWN_ERROR either way.
                        if (error.error == null) {
                            _errorMessage.postValue("Something went wrong")
                            _otpSubmitStatus.postValue(OtpSubmitStatus.UNKNOWN_ERROR)
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        _errorMessage.postValue("Something went wrong")
                        _otpSubmitStatus.postValue(OtpSubmitStatus.UNKNOWN_ERROR)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        _errorMessage.postValue("Something went wrong")
                        _otpSubmitStatus.postValue(OtpSubmitStatus.UNKNOWN_ERROR)
                    }
                    logOtpSubmitEvent(_otpDestinationType.value, "Failure", _errorMessage.value)
                }
                is ApiSuccessResponse -> {
                    // Only an explicit false is a failure here. A missing success flag falls into
                    // the success branch, unlike registerUser, which needs true.
                    if ((apiResponse.body as OtpSubmitResponse).success == false) {
                        val error = (apiResponse.body as OtpSubmitResponse).error
                        _errorMessage.postValue(error?.message ?: "Something went wrong")
                        when (error?.code) {
                            "PA403" -> {
                                _otpSubmitStatus.postValue(OtpSubmitStatus.USER_NOT_SIGNED_UP)
                            }
                            "PA401" -> {
                                _otpSubmitStatus.postValue(OtpSubmitStatus.INCORRECT_OTP)
                            }
                            else -> {
                                _otpSubmitStatus.postValue(OtpSubmitStatus.UNKNOWN_ERROR)
                            }
                        }
                        logOtpSubmitEvent(_otpDestinationType.value, "Failure", _errorMessage.value)
                    } else {
                        logOtpSubmitEvent(_otpDestinationType.value, "Success", null)
                        // A registered user gets userData and then OTP_VERIFIED, and only after
                        // that do logEvent and the cart fetch run.
                        if ((apiResponse.body as OtpSubmitResponse).data?.hasRegistered == true) {
                            _userData.postValue(
                                (apiResponse.body as OtpSubmitResponse).data?.user
                                    ?.toUser()
                            )
                            _otpSubmitStatus.postValue(OtpSubmitStatus.OTP_VERIFIED)
                            logEvent()
                            // fetch cart on successful login
                            fetchCart()
                        } else {
                            // An explicit false posts USER_NOT_SIGNED_UP, while a missing
                            // hasRegistered posts no status.
                            if ((apiResponse.body as OtpSubmitResponse).data?.hasRegistered == false) {
                                _otpSubmitStatus.postValue(OtpSubmitStatus.USER_NOT_SIGNED_UP)
                            }
                        }
                    }
                }
            }
        }
    }

    fun registerUser(logEvent: () -> Unit) {
        // first check for name length
        if (enteredName.value?.let { it.length < 3 } == true) {
            _errorMessage.value = "Please enter name with at least 3 characters"
            return
        }
        // show registering button (set at once: a pending post would be overwritten by SUCCESS and delivered before userData)
        _registerUserState.value = RegisterUserStatus.REGISTERING
        coroutineScope.launch(handler) {
            // All three inputs are required, the email included. A missing one fails without a
            // network call.
            if (phoneNumber.value == null || enteredName.value == null || emailId.value == null) {
                _errorMessage.postValue("Something went wrong")
                _registerUserState.postValue(RegisterUserStatus.UNKNOWN_ERROR)
                return@launch
            }
            when (val apiResponse = ApiResponse.create(
                authRepository.signUpUser(
                    emailId.value ?: "",
                    phoneNumber.value ?: "",
                    enteredName.value ?: ""
                )
            )) {
                is ApiEmptyResponse -> {
                    _errorMessage.postValue("Something went wrong")
                    _registerUserState.postValue(RegisterUserStatus.UNKNOWN_ERROR)
                }
                is ApiErrorResponse -> {
                    try {
                        val gson = Gson()
                        val error = gson
                            .fromJson(apiResponse.error, OtpSubmitResponse::class.java)
                        _errorMessage.postValue(
                            error.error?.message ?: "Something went wrong"
                        )
                        // A message containing the fixed already-registered text takes precedence.
                        // Otherwise code CIA_421 also means the email exists, and any other code
                        // gives UNKNOWN_ERROR.
                        val isEmailAlreadyRegistered =
                            error.error?.message?.contains("Email ID already registered with Brabevex") ?: false
                        if (isEmailAlreadyRegistered) {
                            // emailExists stays true until resetEmailExists clears it.
                            _emailExists.postValue(true)
                            _registerUserState.postValue(RegisterUserStatus.EMAIL_EXISTS_ERROR)
                        } else {
                            when (error.error?.code) {
                                "CIA_421" -> {
                                    _emailExists.postValue(true)
                                    _registerUserState.postValue(RegisterUserStatus.EMAIL_EXISTS_ERROR)
                                }
                                else -> {
                                    _registerUserState.postValue(RegisterUserStatus.UNKNOWN_ERROR)
                                }
                            }
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        _errorMessage.postValue("Something went wrong")
                        _registerUserState.postValue(RegisterUserStatus.UNKNOWN_ERROR)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        _errorMessage.postValue("Something went wrong")
                        _registerUserState.postValue(RegisterUserStatus.UNKNOWN_ERROR)
                    }
                }
                is ApiSuccessResponse -> {
                    // Here anything but an explicit true is a failure. This branch posts no
                    // errorMessage, only the status and emailExists.
                    if ((apiResponse.body as OtpSubmitResponse).success != true) {
                        val error = (apiResponse.body as OtpSubmitResponse).error
                        // check if the error is of an email entered exists
                        // if it does, then okay, if not, then there is some other issue
                        val isEmailAlreadyRegistered =
                            error?.message?.contains("Email ID already registered with Brabevex") ?: false
                        if (isEmailAlreadyRegistered) {
                            _emailExists.postValue(true)
                            _registerUserState.postValue(RegisterUserStatus.EMAIL_EXISTS_ERROR)
                        } else {
                            _registerUserState.postValue(RegisterUserStatus.UNKNOWN_ERROR)
                        }
                    } else {
                        val data = (apiResponse.body as OtpSubmitResponse).data
                        _userData.postValue(data?.user?.toUser())
                        // SUCCESS follows userData, and logEvent and the cart fetch run after both
                        // are posted.
                        _registerUserState.postValue(RegisterUserStatus.SUCCESS)
                        logEvent()
                        // fetch cart also since login was successful
                        fetchCart()
                    }
                }
            }
        }
    }

    private fun fetchCart() {

    }

    /**
     * Posts Loading first. The result counts as success only when the status is SUCCESS and data
     * is present; otherwise it becomes an Error carrying the response's status code and message.
     */
    fun updateWhatsappConsent(body: WhatsappConsentRequestBody, dataSource:CartNetworkDataSource) {
        _whatsappConsentLiveData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val data = dataSource.updateWhatsappConsent(body)
                if (data.status == Status.SUCCESS && data.data != null) {
                    _whatsappConsentLiveData.postValue(data.toUiState())
                } else {
                    _whatsappConsentLiveData.postValue(
                        UiState.Error(data.statusCode, data.message, "")
                    )
                }
            }
        } catch (sideWaysException: Exception) {
            _whatsappConsentLiveData.postValue(UiState.Error(null, "Something went sideways", "We are unable to load this page."))
            sideWaysException.printStackTrace()
        }
    }

    /**
     * Logs the whole response and posts its data field to cartData, whatever the response status.
     */
    fun getCartData(cartDataSource:CartNetworkDataSource,cityId:String,pinCode:String){
        try {
            coroutineScope.launch(handler) {
              val getCartResponse = cartDataSource.getCart(cityId,pinCode)
                Log.d(TAG,getCartResponse.toString())
                _cartData.postValue(getCartResponse.data)
            }
        }catch (sideWaysException: Exception) {
            sideWaysException.printStackTrace()
        }
    }

    /**
     * The response data is cast to GhostUserDto. If it is null or another type, the cast throws
     * and the handler posts the generic error.
     */
    fun logOutUser(token: String){
        coroutineScope.launch(handler) {
            val response = authRepository.logoutUser()
            _logout.postValue(response.data as GhostUserDto)
        }
    }

    /**
     * onSuccess runs on the main thread through withContext. Any non-success status is dropped
     * with no callback and no error.
     */
    fun getUserSegment(
        metaNetworkDataSource: MetaNetworkDataSource,
        onSuccess: (segmentation: SegmentDto?) -> Unit = {},
    ) {
        coroutineScope.launch(handler) {
            val metaResponse = metaNetworkDataSource.getUserSegments()
            when (metaResponse.status) {
                Status.SUCCESS -> {
                    withContext(Dispatchers.Main) {
                        onSuccess(metaResponse.data)
                    }
                }
                else -> {
                }
            }
        }
    }

    /*
    * Reset state
    * */
    fun resetOtpState() {
        // These resets set value directly, so they must be called on the main thread.
        _otpRequestState.value = OtpRequestStatus.IDLE
    }

    /*
    * Clear error message
    * */
    fun resetErrorMessage() {
        // Cleared to null, so errorMessage observers must accept null.
        _errorMessage.value = null
    }

    /*
    * Insert current otp entered
    * */
    fun setOtp(otp: String) {
        _otp.value = otp
    }

    /*
    * Reset otp
    * */
    fun resetOtp() {
        _otp.value = null
    }

    /*
    * Change email exists error
    * */
    fun resetEmailExists() {
        _emailExists.value = false
    }

    /*
    * Reset login state
    * */
    fun resetOtpSubmitStatus() {
        // Cleared to null rather than IDLE, so observers see null as the reset state.
        _otpSubmitStatus.value = null
    }

    /*
    * Countdown timer
    * */

    private val timer: CountDownTimer

    private fun startTimer() {
        if (_currentTime.value == DONE) {
            timer.start()
        }
    }

    /**
     * Initial values let observers see DONE, IDLE and PHONE immediately, so otpDestination starts
     * out as phoneNumber.
     */
    init {
        _currentTime.value = DONE
        _otpRequestState.value = OtpRequestStatus.IDLE
        _otpDestinationType.value = OtpDestination.PHONE
        // Counts down 30 seconds in one-second ticks. onTick stores whole seconds by integer
        // division, so 14500 ms left shows 14.
        timer = object : CountDownTimer(COUNTDOWN_TIME, ONE_SECOND) {
            override fun onTick(millisUntilFinished: Long) {
                _currentTime.value = millisUntilFinished / ONE_SECOND
            }

            override fun onFinish() {
                _currentTime.value = DONE
            }
        }
    }

    /**
     * These setters use postValue, so callers may be on any thread. They only publish a status and
     * make no request.
     */
    fun setLoginSuccess() {
        _otpSubmitStatus.postValue(OtpSubmitStatus.LOGIN_SUCCESS)
    }

    fun setLoginFailure() {
        _otpSubmitStatus.postValue(OtpSubmitStatus.UNKNOWN_ERROR)
    }

    fun setRegistrationComplete() {
        _registerUserState.postValue(RegisterUserStatus.COMPLETE)
    }

    /**
     * Cancels the current Job, stopping running requests, and cancels the timer so no tick writes
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
        timer.cancel()
    }

    /**
     * Countdown length and tick interval in milliseconds, plus the log tag.
     */
    companion object {
        private const val COUNTDOWN_TIME = 30000L
        private const val ONE_SECOND = 1000L
        private const val TAG = "LoginV2ViewModel"
    }

}
