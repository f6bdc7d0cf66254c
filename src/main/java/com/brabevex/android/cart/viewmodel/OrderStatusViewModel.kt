/*
 * Loads an order summary and an upsell offer for a payment through a cart data source, on
 * coroutines that run on the IO dispatcher, and publishes the results as LiveData for observers.
 * Every result is posted with postValue so it can be set from a background thread. Any exception
 * thrown inside these coroutines goes to one shared handler. The handler maps network failures and
 * other errors to an ErrorUi message and rebuilds the scope if its job has ended. onCleared
 * cancels the job and every coroutine launched under it.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.cart.OrderSummaryDataDto
import com.brabevex.android.network.cart.UpsellOfferResponse
import com.brabevex.android.network.util.Status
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

class OrderStatusViewModel : ViewModel() {
    private val _cartData: MutableLiveData<UiState<CartDataDto>?> =
        MutableLiveData<UiState<CartDataDto>?>()
    val cartData: LiveData<UiState<CartDataDto>?> get() = _cartData

    private val _orderSummaryData: MutableLiveData<UiState<OrderSummaryDataDto>?> =
        MutableLiveData<UiState<OrderSummaryDataDto>?>()
    val orderSummaryData: LiveData<UiState<OrderSummaryDataDto>?> get() = _orderSummaryData

    private val _upsellOffer: MutableLiveData<UpsellOfferResponse?> =
        MutableLiveData<UpsellOfferResponse?>()
    val upsellOffer: LiveData<UpsellOfferResponse?> get() = _upsellOffer

    val isScratched: MutableLiveData<Boolean> = MutableLiveData()

    private val _errorMessage = MutableLiveData<ErrorUi?>()
    val errorMessage: LiveData<ErrorUi?> get() = _errorMessage

    /**
     * Both fields are volatile because the handler may replace them on an IO thread, and the next
     * launch can run on another thread that must see the new scope.
     */
    @Volatile
    private var viewModelJob = SupervisorJob()
    @Volatile
    private var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
    private val handler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(
            CoroutineExceptionHandler.Key
        ), CoroutineExceptionHandler {
            // A SupervisorJob stays active when a child fails, so the scope is rebuilt only after
            // the job has been cancelled, for example by onCleared.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // A fresh scope is made for later calls only if the job is no longer active.
                if (!viewModelJob.isActive) {
                    viewModelJob = SupervisorJob()
                    coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
                }
                Log.e(TAG, "CoroutineExceptionHandler", exception)
                // Connect, timeout and unknown-host failures get the network message, and any
                // other exception gets the generic one.
                if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
                    _errorMessage.postValue(ErrorUi(0, "Please check your network connection"))
                } else {
                    _errorMessage.postValue(ErrorUi(0, "Something went wrong"))
                }
            }
        }

    fun getOrderSummary(
        cartDataSource: CartNetworkDataSource,
        paymentId: String,
        cityId: String,
        pinCode: String
    ) {
        // Loading is posted before the launch. If the request then throws, the handler reports to
        // errorMessage and this LiveData stays at Loading.
        _orderSummaryData.postValue(UiState.Loading)
        // This catch only covers starting the coroutine, because exceptions thrown inside it reach
        // the handler instead.
        try {
            coroutineScope.launch(handler) {
                val response = cartDataSource.getOrderSummary(
                    paymentId = paymentId,
                    cityId = cityId,
                    pinCode = pinCode
                )
                Log.d(TAG, response.toString())
                // Success needs both the SUCCESS status and non-null data. A SUCCESS response with
                // null data therefore posts an Error that carries the response's status code and
                // message.
                if (response.status == Status.SUCCESS && response.data != null) {
                    _orderSummaryData.postValue(response.toUiState())
                } else {
                    _orderSummaryData.postValue(
                        UiState.Error(
                            response.statusCode,
                            response.message,
                            "",
                            null
                        )
                    )
                }
            }
        } catch (e: Exception) {
            _orderSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null
                )
            )
            e.printStackTrace()
        }
    }

    /**
     * Nothing is posted before the request. Whatever data the response holds is posted, even null,
     * whatever its status.
     */
    fun getUpsellOffer(dataSource: CartNetworkDataSource, paymentId: String) {
        try {
            coroutineScope.launch(handler) {
                val response = dataSource.getUpsellOffer(paymentId)
                _upsellOffer.postValue(response.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops any load still running in the current scope.
        viewModelJob.cancel()
    }

    companion object {
        private const val TAG = "OrderStatusViewModel"
    }
}
