/*
 * Drives a checkout flow by running calls on a caller-supplied CheckoutDataSource and publishing
 * the results as LiveData for the UI to observe. Most methods post UiState.Loading, launch the
 * request on an IO-backed scope, and then post Success or Error to their own LiveData. A returned
 * ERROR status also posts a generic text to errorMessage. Exceptions thrown inside a launched call
 * go to a shared handler, which posts a network-specific or generic message there instead.
 * Optional success callbacks are switched to the main dispatcher before they run.
 */
package com.brabevex.zenith.checkout

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.network.address.AddressDataDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.CreatePaymentResponse
import com.brabevex.android.zenith.network.checkout.CheckoutDataSource
import com.brabevex.android.zenith.network.checkout.CheckoutResponseDto
import com.brabevex.android.zenith.network.checkout.PaymentSummaryResponse
import com.brabevex.android.zenith.network.home.UserResponse
import com.brabevex.android.zenith.network.home.ZenithMeta
import com.brabevex.android.zenith.network.subscription.SubscriptionAddressResponse
import com.brabevex.zenith.ui.UiState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

class CheckoutViewModel : ViewModel() {

    /**
     * Parent job of every launch. As a SupervisorJob, one failed request does not cancel the
     * others; the handler swaps it out for a new job if it has been cancelled.
     */
    var viewModelJob = SupervisorJob()
    private val searchJob = Job()
    /**
     * Work runs on Dispatchers.IO, so every LiveData update in this class uses postValue rather
     * than setValue.
     */
    var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    private val _checkoutData = MutableLiveData<UiState<CheckoutResponseDto>>()
    private val _cartData = MutableLiveData<UiState<CartResponse>>()
    private val _addressData = MutableLiveData<UiState<AddressDataDto>>()
    private val _deliveryAddress = MutableLiveData<UiState<SubscriptionAddressResponse>>()
    private val _paymentData = MutableLiveData<UiState<CreatePaymentResponse>>()
    private val _paymentSummary = MutableLiveData<UiState<PaymentSummaryResponse>>()
    private val _putUserData = MutableLiveData<UiState<UserResponse>>()

    private val _meta = MutableLiveData<ZenithMeta>()

    private val _errorMessage = MutableLiveData<String>()

    val checkoutData: LiveData<UiState<CheckoutResponseDto>>
        get() = _checkoutData

    val cartData: LiveData<UiState<CartResponse>>
        get() = _cartData

    val addressData: LiveData<UiState<AddressDataDto>>
        get() = _addressData

    val deliveryAddress: LiveData<UiState<SubscriptionAddressResponse>>
        get() = _deliveryAddress

    val paymentData: LiveData<UiState<CreatePaymentResponse>>
        get() = _paymentData

    val paymentSummary: LiveData<UiState<PaymentSummaryResponse>>
        get() = _paymentSummary

    val putUserData: LiveData<UiState<UserResponse>>
        get() = _putUserData

    val meta: LiveData<ZenithMeta>
        get() = _meta

    val errorMessage: LiveData<String>
        get() = _errorMessage

    private val handler = CoroutineExceptionHandler { _, exception ->
        // A cancelled job takes no new children, so start a fresh scope for later calls
        if (viewModelJob.isCancelled) {
            viewModelJob = SupervisorJob()
            coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
        }
        // Connection-level failures map to the network message; any other exception gets the
        // generic one. For example, an UnknownHostException while offline posts "Please check
        // network connection".
        Log.e(TAG, "CoroutineExceptionHandler", exception)
        if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException)
            _errorMessage.postValue("Please check network connection")
        else
            _errorMessage.postValue("Something is not right")
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels all in-flight requests, so their results are never posted after the ViewModel is
        // cleared.
        viewModelJob.cancel()
    }

    companion object {
        internal const val TAG = "CheckoutViewModel"
    }

    fun getCheckout(
        dataSource: CheckoutDataSource,
        cityPlanId: String,
        type: String
    ) {
        // Loading is posted before the launch, so observers see it even if the request fails at
        // once.
        _checkoutData.postValue(UiState.Loading)
        // This catch only sees errors raised while starting the coroutine; exceptions inside the
        // coroutine body go to handler.
        try {
            coroutineScope.launch(handler) {
                val result = dataSource.getCheckout(cityPlanId, type)

                // A SUCCESS result with null data posts nothing, so checkoutData stays at Loading.
                // The same happens for any status other than SUCCESS or ERROR.
                if (result.status == Status.SUCCESS && result.data != null)
                    _checkoutData.postValue(UiState.Success(result.data))
                else if (result.status == Status.ERROR) {
                    _checkoutData.postValue(UiState.Error(result.statusCode, result.message))
                    _errorMessage.postValue("Something went wrong")
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun getCart(
        dataSource: CheckoutDataSource,
        cityId: String, pincode: String, cityPlanId: String,
        includeDefaultServicePacks: Boolean? = null,
        onSuccess: (CartResponse) -> Unit = {}
    ) {
        _cartData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val result =
                    dataSource.getCart(cityId, pincode, cityPlanId, includeDefaultServicePacks)

                // On success the state is posted first and then onSuccess runs on Main with the
                // same CartResponse. The callback can therefore run before observers receive the
                // posted value.
                if (result.status == Status.SUCCESS && result.data != null) {
                    _cartData.postValue(UiState.Success(result.data))
                    withContext(Dispatchers.Main) { onSuccess.invoke(result.data) }
                } else if (result.status == Status.ERROR) {
                    _cartData.postValue(UiState.Error(result.statusCode, result.message))
                    _errorMessage.postValue("Something went wrong")
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun getDeliveryAddress(
        ds: CheckoutDataSource,
        addressId: String
    ) {
        _deliveryAddress.postValue(UiState.Loading)
        coroutineScope.launch(handler) {
            val result = ds.getDeliveryAddress(addressId)
            // Unlike the other getters, this one posts Success whenever the status is SUCCESS, so
            // the wrapped data may be null.
            if (result.status == Status.SUCCESS)
                _deliveryAddress.postValue(UiState.Success(result.data))
            else if (result.status == Status.ERROR) {
                _deliveryAddress.postValue(UiState.Error(result.statusCode, result.message))
                _errorMessage.postValue("Something went wrong")
            }
        }
    }

    fun getAddress(dataSource: CheckoutDataSource) {
        _addressData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val result =
                    dataSource.getAddress()

                if (result.status == Status.SUCCESS && result.data != null)
                    _addressData.postValue(UiState.Success(result.data))
                else if (result.status == Status.ERROR) {
                    _addressData.postValue(UiState.Error(result.statusCode, result.message))
                    _errorMessage.postValue("Something went wrong")
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Only the onSuccess callback reports the outcome; no LiveData tracks the add, and failures
     * surface only through errorMessage.
     */
    fun addVas(
        dataSource: CheckoutDataSource,
        cityPlanId: Int, cityId: Int, pincode: Int, servicePackId: Int, type: String,
        onSuccess: () -> Unit = {}
    ) {
        try {
            coroutineScope.launch(handler) {
                // The request body is built inside the coroutine, so an exception from
                // Util.createJsonRequestBody is also routed to handler.
                val req = Util.createJsonRequestBody(
                    "cityPlanId" to cityPlanId,
                    "cityId" to cityId,
                    "pincode" to pincode,
                    "servicePackId" to servicePackId,
                    "type" to type
                )
                val result = dataSource.addVas(req)
                // A SUCCESS result with null data neither runs onSuccess nor posts an error.
                if (result.status == Status.SUCCESS && result.data != null) {
                    withContext(Dispatchers.Main) {
                        onSuccess.invoke()
                    }
                } else if (result.status == Status.ERROR)
                    _errorMessage.postValue("Something went wrong")
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Mirrors addVas, but identifies the item by cartItemId and quantity instead of servicePackId
     * and type.
     */
    fun removeVas(
        dataSource: CheckoutDataSource,
        cityPlanId: Int, cityId: Int, pincode: Int, cartItemId: Int, quantity: Int,
        onSuccess: () -> Unit = {}
    ) {
        try {
            coroutineScope.launch(handler) {
                val req = Util.createJsonRequestBody(
                    "cityPlanId" to cityPlanId,
                    "cityId" to cityId,
                    "pincode" to pincode,
                    "cartItemId" to cartItemId,
                    "quantity" to quantity
                )
                val result = dataSource.removeVas(req)

                if (result.status == Status.SUCCESS && result.data != null) {
                    withContext(Dispatchers.Main) {
                        onSuccess.invoke()
                    }
                } else if (result.status == Status.ERROR)
                    _errorMessage.postValue("Something went wrong")
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun createPayment(
        dataSource: CheckoutDataSource,
        cityPlanId: Int, cityId: Int, pincode: Int, subscriptionPlanId: Int?,
        deliveryAddressId: Int, onSuccess: (Int?) -> Unit = {}
    ) {
        _paymentData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                // When subscriptionPlanId is null, the key is left out of the body rather than
                // sent as null. For example, (1, 2, 400001, null, 5) sends only cityPlanId,
                // cityId, pincode and deliveryAddressId.
                val req = if (subscriptionPlanId != null)
                    Util.createJsonRequestBody(
                        "cityPlanId" to cityPlanId,
                        "cityId" to cityId,
                        "pincode" to pincode,
                        "subscriptionPlanId" to subscriptionPlanId,
                        "deliveryAddressId" to deliveryAddressId
                    )
                else
                    Util.createJsonRequestBody(
                        "cityPlanId" to cityPlanId,
                        "cityId" to cityId,
                        "pincode" to pincode,
                        "deliveryAddressId" to deliveryAddressId
                    )

                val result = dataSource.createPayment(req)

                if (result.status == Status.SUCCESS && result.data != null) {
                    _paymentData.postValue(UiState.Success(result.data))
                    // The callback receives only the nested payment id, which is null whenever
                    // payment or its id is missing from the response.
                    withContext(Dispatchers.Main) { onSuccess.invoke(result.data?.payment?.id) }
                } else if (result.status == Status.ERROR) {
                    _paymentData.postValue(UiState.Error(result.statusCode, result.message))
                    _errorMessage.postValue("Something went wrong")
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun putUser(
        requestBody: RequestBody,
        dataSource: CheckoutDataSource,
        onSuccess: (UserResponse?) -> Unit
    ) {
        // Launched with handler, so an exception here is turned into an error message.
        coroutineScope.launch(handler) {
            // Unlike the other methods, Loading is posted from inside the coroutine, so it is
            // queued only after the launch has started.
            _putUserData.postValue(UiState.Loading)
            val result = dataSource.putUser(requestBody)
            // Success is posted and onSuccess runs even when data is null; the callback takes a
            // nullable UserResponse for this reason.
            if (result.status == Status.SUCCESS) {
                _putUserData.postValue(UiState.Success(result.data))
                withContext(Dispatchers.Main) {
                    onSuccess.invoke(result.data)
                }
            } else if (result.status == Status.ERROR) {
                // Here the error message is posted before the Error state, which is the reverse of
                // the order used elsewhere in this class.
                _errorMessage.postValue("Something went wrong")
                _putUserData.postValue(UiState.Error(result.statusCode, result.message))
            }
        }
    }

    fun getPaymentSummary(
        dataSource: CheckoutDataSource,
        isFromRenewals: Boolean, paymentId: String
    ) {
        _paymentSummary.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                // isFromRenewals chooses between the renewals and regular summary endpoints. Both
                // results feed the same paymentSummary LiveData.
                val result = if (isFromRenewals)
                    dataSource.getRenewalsPaymentSummary(paymentId)
                else dataSource.getPaymentSummary(paymentId)

                if (result.status == Status.SUCCESS && result.data != null)
                    _paymentSummary.postValue(UiState.Success(result.data))
                else if (result.status == Status.ERROR) {
                    _paymentSummary.postValue(UiState.Error(result.statusCode, result.message))
                    _errorMessage.postValue("Something went wrong")
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Has no Loading state. meta receives only the raw ZenithMeta on success, and errors are
     * reported only through errorMessage.
     */
    fun postMeta(dataSource: CheckoutDataSource) {
        coroutineScope.launch(handler) {
            val res = dataSource.postMeta()

            if (res.status == Status.SUCCESS && res.data != null)
                _meta.postValue(res.data)
            else if (res.status == Status.ERROR)
                _errorMessage.postValue("Something went wrong")
        }
    }

}
