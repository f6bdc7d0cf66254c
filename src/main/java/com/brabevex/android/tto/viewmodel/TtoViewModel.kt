/*
 * Holds the state for the cart, coupon, FAQ, payment and summary screens, and exposes each result
 * as read-only LiveData backed by a private MutableLiveData. Each request method first posts a
 * Loading or overlay state. It then launches a coroutine on an IO scope built from a SupervisorJob
 * and calls the matching TtoNetworkDataSource method. Most methods post either the response
 * converted by toUiState or a UiState.Error built from the response's status code and message.
 * Exceptions thrown inside those coroutines go to a shared handler, which logs them, posts a
 * message on errorMessage, and rebuilds the job and scope if the job was cancelled. onCleared
 * cancels the job, which stops any requests still in flight.
 */
package com.brabevex.android.tto.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.tto.TtoCartsRequestBodyDto
import com.brabevex.android.network.tto.TtoCartsResponseDto
import com.brabevex.android.network.tto.TtoFaqsResponseDto
import com.brabevex.android.network.tto.TtoNetworkDataSource
import com.brabevex.android.network.tto.TtoPaymentResponseDto
import com.brabevex.android.network.tto.TtoSummaryResponseDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.tto.model.InvalidCouponData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every method takes the TtoNetworkDataSource as a parameter instead of holding one, so the caller
 * supplies the data source on each call.
 */
class TtoViewModel : ViewModel() {

    companion object {
        private const val TAG = "TtoViewModel"
    }

    /**
     * Written only from handler, including when the createPayment handler delegates to it. It
     * therefore carries failures thrown inside coroutines, not non-success responses.
     */
    private val _errorMessage = MutableLiveData<ErrorUi>()
    /**
     * Shared by getTtoCarts, putTtoCarts, applyCoupon and removeCoupon, so observers see whichever
     * of their results was posted last.
     */
    private val _ttoCartsData = MutableLiveData<UiState<TtoCartsResponseDto>>()
    /**
     * Held only in memory. It is set from the UI through updateSelectedTtoProducts and never
     * filled from the network here.
     */
    private val _selectedTtoProducts = MutableLiveData<List<TtoPurchasableItemCardData>>()
    /**
     * Success with status true means the server rejected the coupon with a 400, and message holds
     * its text. Success with status false means the coupon was applied.
     */
    private val _hasAppliedInvalidCoupon = MutableLiveData<UiState<InvalidCouponData>>()
    /**
     * Set to true only by putTtoCarts, which shows an overlay over the existing cart instead of
     * replacing the cart with Loading.
     */
    private val _shouldShowTranslucentLoadingScreen = MutableLiveData<Boolean>()
    private val _faqsData = MutableLiveData<UiState<TtoFaqsResponseDto>>()
    private val _paymentData = MutableLiveData<UiState<TtoPaymentResponseDto>>()
    /**
     * Stays unset until a createPayment response carries a payment id.
     */
    private val _paymentId = MutableLiveData<Int?>()
    private val _ttoSummaryData = MutableLiveData<UiState<TtoSummaryResponseDto>>()

    val errorMessage: LiveData<ErrorUi>
        get() = _errorMessage
    val ttoCartsData: LiveData<UiState<TtoCartsResponseDto>>
        get() = _ttoCartsData
    val selectedTtoProducts: LiveData<List<TtoPurchasableItemCardData>>
        get() = _selectedTtoProducts
    val hasAppliedInvalidCoupon: LiveData<UiState<InvalidCouponData>>
        get() = _hasAppliedInvalidCoupon
    val shouldShowTranslucentLoadingScreen: LiveData<Boolean>
        get() = _shouldShowTranslucentLoadingScreen
    val faqsData: LiveData<UiState<TtoFaqsResponseDto>>
        get() = _faqsData
    val paymentData: LiveData<UiState<TtoPaymentResponseDto>>
        get() = _paymentData
    val paymentId: LiveData<Int?>
        get() = _paymentId
    val ttoSummaryData: LiveData<UiState<TtoSummaryResponseDto>>
        get() = _ttoSummaryData

    /**
     * Both are var because handler can swap in a new job and scope. With a SupervisorJob, one
     * failed request does not cancel the others. Because the scope runs on Dispatchers.IO, every
     * update from a coroutine uses postValue rather than setting value.
     */
    private var viewModelJob = SupervisorJob()
    private var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    // Recreates the scope if it has been cancelled so later requests can still launch
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // viewModelJob is a SupervisorJob, so one failing child leaves it and its other
            // children running; a new Job and scope are built here only if it was cancelled.
            if (viewModelJob.isCancelled) {
                viewModelJob = SupervisorJob()
                coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
            }
            Log.e(TAG, "CoroutineExceptionHandler", exception)
            // ConnectException, SocketTimeoutException and UnknownHostException are shown as a
            // network message. Any other exception gets the generic text.
            when (exception) {
                is ConnectException, is SocketTimeoutException, is UnknownHostException -> {
                    _errorMessage.postValue(ErrorUi(0, "Please check your network connection"))
                }

                else -> {
                    _errorMessage.postValue(ErrorUi(0, "Something went wrong"))
                }
            }
        }
    }

    /**
     * Get TTO Carts Data
     */
    fun getTtoCarts(
        ttoDataSource: TtoNetworkDataSource,
        itemIds: List<Int>?,
        compositeItemIds: List<Int>?,
        ttoContext: String? = null,
    ) {
        // Loading is posted before the launch, so it is queued ahead of the result posted from
        // inside the coroutine.
        _ttoCartsData.postValue(UiState.Loading)
        // The catch only sees exceptions thrown while launching. Failures inside the coroutine
        // body go to handler instead.
        try {
            coroutineScope.launch(handler) {
                // A null or empty list is sent as null. Otherwise joinToString turns [3, 7] into
                // "3, 7", and removing spaces gives "3,7".
                val response = ttoDataSource.getTtoCarts(
                    itemIds = itemIds.takeIf { !it.isNullOrEmpty() }?.joinToString()?.replace(" ", ""),
                    compositeItemIds = compositeItemIds.takeIf { !it.isNullOrEmpty() }?.joinToString()?.replace(" ", ""),
                    ttoContext = ttoContext,
                )
                Log.d(TAG, response.toString())
                // A non-success response posts an Error here; thrown failures are reported through
                // handler on errorMessage.
                when (response.status) {
                    Status.SUCCESS -> {
                        _ttoCartsData.postValue(response.toUiState())
                    }

                    else -> {
                        _ttoCartsData.postValue(
                            UiState.Error(
                                code = response.statusCode,
                                message = response.message,
                                description = ""
                            )
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            _ttoCartsData.postValue(
                UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Put TTO Carts data.
     */
    fun putTtoCarts(
        ttoDataSource: TtoNetworkDataSource,
        itemIds: List<Int>?,
        compositeItemIds: List<Int>?,
        body: TtoCartsRequestBodyDto,
        ttoContext: String? = null,
    ) {
        // The overlay is used instead of Loading so the current cart stays visible while the
        // update runs.
        _shouldShowTranslucentLoadingScreen.postValue(true)
        try {
            // invokeOnCompletion on the launched job hides the overlay whenever the job ends,
            // including when it throws or is cancelled and neither branch below runs.
            coroutineScope.launch(handler) {
                val response = ttoDataSource.putTtoCarts(
                    itemIds = itemIds.takeIf { !it.isNullOrEmpty() }?.joinToString()?.replace(" ", ""),
                    compositeItemIds = compositeItemIds.takeIf { !it.isNullOrEmpty() }?.joinToString()?.replace(" ", ""),
                    body = body,
                    ttoContext = ttoContext
                )
                Log.d(TAG, response.toString())
                // A non-success response only hides the overlay. _ttoCartsData keeps the previous
                // cart and no error is posted.
                when (response.status) {
                    Status.SUCCESS -> {
                        _ttoCartsData.postValue(response.toUiState())
                        _shouldShowTranslucentLoadingScreen.postValue(false)
                    }

                    else -> {
                        _shouldShowTranslucentLoadingScreen.postValue(false)
                    }
                }
            }.invokeOnCompletion { _shouldShowTranslucentLoadingScreen.postValue(false) }
        } catch (ex: Exception) {
            _ttoCartsData.postValue(
                UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
            _shouldShowTranslucentLoadingScreen.postValue(false)
            ex.printStackTrace()
        }
    }

    /**
     * Apply Coupon
     */
    fun applyCoupon(
        ttoDataSource: TtoNetworkDataSource,
        itemIds: List<Int>?,
        compositeItemIds: List<Int>?,
        body: TtoCartsRequestBodyDto,
        onSuccess: () -> Unit,
        ttoContext: String? = null,
    ) {
        // Progress is tracked on the coupon state, leaving the cart untouched until a response
        // arrives. A thrown failure is reported only on errorMessage, so this state stays at
        // Loading.
        _hasAppliedInvalidCoupon.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val response = ttoDataSource.applyCoupon(
                    itemIds = itemIds.takeIf { !it.isNullOrEmpty() }?.joinToString()?.replace(" ", ""),
                    compositeItemIds = compositeItemIds.takeIf { !it.isNullOrEmpty() }?.joinToString()?.replace(" ", ""),
                    body = body,
                    ttoContext = ttoContext,
                )
                Log.d(TAG, response.toString())
                when (response.status) {
                    Status.SUCCESS -> {
                        _ttoCartsData.postValue(response.toUiState())
                        _hasAppliedInvalidCoupon.postValue(UiState.Success(InvalidCouponData(status = false, message = null)))
                        // onSuccess runs on the main dispatcher after both the cart and the coupon
                        // state have been posted.
                        withContext(Dispatchers.Main) {
                            onSuccess.invoke()
                        }
                    }

                    else -> {
                        // An ERROR response with statusCode 400 becomes
                        // Success(InvalidCouponData(true, message)) and leaves the cart as it was.
                        // A 500, or any status other than ERROR, posts Error on both the cart and
                        // the coupon state.
                        if (response.status == Status.ERROR && response.statusCode == 400) {
                            _hasAppliedInvalidCoupon.postValue(UiState.Success(InvalidCouponData(status = true, message = response.message)))
                        } else {
                            _ttoCartsData.postValue(
                                UiState.Error(
                                    code = response.statusCode,
                                    message = response.message,
                                    description = ""
                                )
                            )
                            _hasAppliedInvalidCoupon.postValue(
                                UiState.Error(
                                    code = response.statusCode,
                                    message = response.message,
                                    description = ""
                                )
                            )
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            _ttoCartsData.postValue(
                UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
            _hasAppliedInvalidCoupon.postValue(
                UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Remove Coupon.
     */
    fun removeCoupon(
        ttoDataSource: TtoNetworkDataSource,
        itemIds: List<Int>?,
        compositeItemIds: List<Int>?,
        body: TtoCartsRequestBodyDto,
        onSuccess: () -> Unit,
        ttoContext: String? = null,
    ) {
        // Unlike applyCoupon, removal shows Loading on the cart itself, and a non-success response
        // replaces the cart with an Error.
        _ttoCartsData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val response = ttoDataSource.removeCoupon(
                    itemIds = itemIds.takeIf { !it.isNullOrEmpty() }?.joinToString()?.replace(" ", ""),
                    compositeItemIds = compositeItemIds.takeIf { !it.isNullOrEmpty() }?.joinToString()?.replace(" ", ""),
                    body = body,
                    ttoContext = ttoContext,
                )
                Log.d(TAG, response.toString())
                when (response.status) {
                    Status.SUCCESS -> {
                        _ttoCartsData.postValue(response.toUiState())
                        // onSuccess is skipped after a non-success response or a thrown failure.
                        withContext(Dispatchers.Main) {
                            onSuccess.invoke()
                        }
                    }

                    else -> {
                        _ttoCartsData.postValue(
                            UiState.Error(
                                code = response.statusCode,
                                message = response.message,
                                description = ""
                            )
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            _ttoCartsData.postValue(
                UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Get TTO Faqs Data
     */
    fun getTtoFaqs(
        ttoDataSource: TtoNetworkDataSource,
    ) {
        // Takes nothing beyond the data source and uses the shared handler, like the cart
        // requests.
        _faqsData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val response = ttoDataSource.getFaqs()
                Log.d(TAG, response.toString())
                when (response.status) {
                    Status.SUCCESS -> {
                        _faqsData.postValue(response.toUiState())
                    }

                    else -> {
                        _faqsData.postValue(
                            UiState.Error(
                                code = response.statusCode,
                                message = response.message,
                                description = ""
                            )
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            _faqsData.postValue(
                UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Create Payment
     */
    fun createPayment(
        ttoDataSource: TtoNetworkDataSource,
        itemIds: List<Int>?,
        compositeItemIds: List<Int>?,
        body: TtoCartsRequestBodyDto,
        onSuccess: () -> Unit,
        onFailure: (message: String) -> Unit,
        ttoContext: String? = null,
    ) {
        _paymentData.postValue(UiState.Loading)
        try {
            // Wraps the shared handler. It first logs and posts errorMessage through handler, then
            // marks the payment as failed and calls onFailure, so a thrown failure also reaches
            // the caller.
            coroutineScope.launch(CoroutineExceptionHandler { context, exception ->
                handler.handleException(context, exception)
                _paymentData.postValue(
                    UiState.Error(
                        message = "Something went sideways",
                        description = "We are unable to load this page."
                    )
                )
                // coroutineScope is read after handler.handleException has run, so if the job was
                // cancelled and rebuilt, this callback is launched on the new scope.
                coroutineScope.launch(Dispatchers.Main) {
                    onFailure.invoke("Something went wrong")
                }
            }) {
                val response = ttoDataSource.createPayment(
                    itemIds = itemIds.takeIf { !it.isNullOrEmpty() }?.joinToString()?.replace(" ", ""),
                    compositeItemIds = compositeItemIds.takeIf { !it.isNullOrEmpty() }?.joinToString()?.replace(" ", ""),
                    body = body,
                    ttoContext = ttoContext,
                )
                Log.d(TAG, response.toString())
                when (response.status) {
                    Status.SUCCESS -> {
                        // A success with null data is handled like a failure. A success whose
                        // ttoPayment or id is null posts the success state but calls neither
                        // onSuccess nor onFailure.
                        if (response.data != null) {
                            _paymentData.postValue(response.toUiState())
                            response.data?.ttoPayment?.id?.let {
                                // The id is stored for later steps, and onSuccess is invoked only
                                // when an id exists.
                                _paymentId.postValue(it)
                                withContext(Dispatchers.Main) {
                                    onSuccess.invoke()
                                }
                            }
                        } else {
                            // In both failure branches onFailure is called before the Error is
                            // posted, the reverse of the success path, where the state is posted
                            // first.
                            withContext(Dispatchers.Main) {
                                onFailure.invoke(response.message)
                            }
                            _paymentData.postValue(
                                UiState.Error(
                                    code = response.statusCode,
                                    message = response.message,
                                    description = "We are unable to load this page.",
                                )
                            )
                        }
                    }

                    else -> {
                        withContext(Dispatchers.Main) {
                            onFailure.invoke(response.message)
                        }
                        _paymentData.postValue(
                            UiState.Error(
                                code = response.statusCode,
                                message = response.message,
                                description = "We are unable to load this page.",
                            )
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            _paymentData.postValue(
                UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Get TTO Summary data.
     */
    fun getTtoSummary(
        ttoDataSource: TtoNetworkDataSource,
        paymentId: String,
    ) {
        // paymentId arrives as a String and is passed unchanged to the data source.
        _ttoSummaryData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val response = ttoDataSource.getTtoSummary(paymentId = paymentId)
                Log.d(TAG, response.toString())
                when (response.status) {
                    Status.SUCCESS -> {
                        _ttoSummaryData.postValue(response.toUiState())
                    }

                    else -> {
                        _ttoSummaryData.postValue(
                            UiState.Error(
                                code = response.statusCode,
                                message = response.message,
                                description = ""
                            )
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            _ttoSummaryData.postValue(
                UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Update selected Tto Products
     */
    fun updateSelectedTtoProducts(data: List<TtoPurchasableItemCardData>) {
        // Uses value rather than postValue, so this must be called on the main thread, and
        // observers are notified synchronously.
        _selectedTtoProducts.value = data
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling viewModelJob stops every request still running in coroutineScope, so their
        // pending posts and callbacks never happen.
        viewModelJob.cancel()
    }

}
