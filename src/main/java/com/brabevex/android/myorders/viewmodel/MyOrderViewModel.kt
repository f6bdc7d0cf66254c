/*
 * Loads a user's orders, a single order's details and order-cancellation results over the network,
 * and exposes each result as LiveData for the order screens. Each public method sets its holder to
 * Loading on the caller's thread, launches an IO coroutine that calls the given data source, maps
 * the response and posts Success or Error. The list and detail requests share the private
 * coroutineScope, while cancellation and its confirmation run on viewModelScope. Exceptions thrown
 * inside those coroutines go to handler, which posts a message to errorMessage and rebuilds the
 * private scope.
 */
package com.brabevex.android.myorders.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.myorders.mapper.toListOfOrderInfoCard
import com.brabevex.android.myorders.mapper.toOrderCancelConfirmationData
import com.brabevex.android.myorders.mapper.toOrderCancelData
import com.brabevex.android.myorders.mapper.toOrderInfoCard
import com.brabevex.android.myorders.models.OrderCancelData
import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.myorders.MyOrdersNetworkDataSource
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState
import com.brabevex.android.util.UIState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyOrderViewModel : ViewModel() {

    /**
     * Methods write these with value on the calling thread before launching, and with postValue
     * from IO coroutines; only the read-only LiveData views below are exposed.
     */
    private val _errorMessage = MutableLiveData<ErrorUi>()
    private val _ordersData = MutableLiveData<UiState<*>>()
    private val _myOrdersV2 = MutableLiveData<UiState<*>>()
    private val _ordersDetails = MutableLiveData<UIState>()
    private val _cancelOrderConfirmation = MutableLiveData<UIState>()
    private val _cancelOrder = MutableLiveData<UIState>()
    private val _injectionWidget = MutableLiveData<UiState<*>>()

    val errorMessage: LiveData<ErrorUi> get() = _errorMessage
    val ordersData: LiveData<UiState<*>> get() = _ordersData
    val myOrdersV2: LiveData<UiState<*>> get() = _myOrdersV2
    val ordersDetails: LiveData<UIState> get() = _ordersDetails
    val cancelOrderConfirmation: LiveData<UIState> get() = _cancelOrderConfirmation
    val cancelOrder: LiveData<UIState> get() = _cancelOrder
    val injectionWidget: LiveData<UiState<*>> get() = _injectionWidget

    /**
     * Marked volatile because handler reassigns both fields from the thread where a coroutine
     * failed, while the public methods read them from their caller's thread.
     */
    @Volatile
    private var viewModelJob = Job()
    @Volatile
    private var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO) // the Scope of our viewModel

    // Recreates the scope after a failure and reports a user-facing error
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // viewModelJob is a plain Job, so a failed child cancels it, and later launches on the
            // old scope would start already cancelled. Replacing the job and scope lets later
            // requests run.
            viewModelJob = Job()
            coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
            Log.e(TAG, "CoroutineExceptionHandler", exception)
            // Only these three exception types get the connection message. Any other exception,
            // including other I/O failures, gets the generic text.
            if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
                _errorMessage.postValue(ErrorUi(0, "Please check your network connection"))
            } else {
                _errorMessage.postValue(ErrorUi(0, "Something went wrong"))
            }
        }
    }

    fun getOrdersAndInjectionWidgets(
        myOrdersDataSource: MyOrdersNetworkDataSource,
        homeDataSource: HomeNetworkDataSource
    ) {
        // Set synchronously so observers see Loading before the request starts; setting value
        // directly requires the main thread.
        _ordersData.value = UiState.Loading
        // launch returns at once, so this catch only covers launching itself. Exceptions thrown
        // inside the coroutine reach handler instead.
        try {
            coroutineScope.launch(handler) {
                myOrdersDataSource.getUserOrders().also {
                    Log.d(TAG, it.toString())
                    if (it.status == Status.SUCCESS) {
                        // The response data is mapped into order info cards before it is posted.
                        _ordersData.postValue(UiState.Success(it.data.toListOfOrderInfoCard()))
                    } else {
                        _ordersData.postValue(UiState.Error<Nothing>())
                    }
                }
            }
            // Runs alongside the orders request on the same viewModelJob, so a failure in either
            // cancels the other. A failure here also goes to handler, which posts to errorMessage
            // and replaces the scope.
            coroutineScope.launch(handler) {
                // The whole response, whatever its status, is turned into a UiState by toUiState
                // and posted, so an error result also reaches injectionWidget.
                homeDataSource.getLayout("MY_ORDERS").also {
                    Log.d(TAG, it.toString())
                    _injectionWidget.postValue(it.toUiState())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getMyOrdersV2(myOrdersDataSource: MyOrdersNetworkDataSource) {
        _myOrdersV2.value = UiState.Loading
        try {
            coroutineScope.launch(handler) {
                myOrdersDataSource.getMyOrdersV2().also {
                    Log.d(TAG, it.toString())
                    if (it.status == Status.SUCCESS) {
                        // Unlike ordersData, the data is posted unmapped. An error carries the
                        // response's message alongside fixed fallback text.
                        _myOrdersV2.postValue(UiState.Success(it.data))
                    } else {
                        _myOrdersV2.postValue(
                            UiState.Error(
                                null,
                                it.message,
                                "We are unable to load this page.",
                                null
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getOrderDetails(
        myOrdersDataSource: MyOrdersNetworkDataSource,
        id: String,
        orderType: String
    ) {
        _ordersDetails.value = UIState.Loading
        try {
            coroutineScope.launch(handler) {
                myOrdersDataSource.getOrderDetails(id, orderType).also {
                    Log.d(TAG, it.toString())
                    // A non-success status is posted as an error rather than Success(null).
                    if (it.status == Status.SUCCESS) {
                        _ordersDetails.postValue(UIState.Success(it.data?.toOrderInfoCard()))
                    } else {
                        _ordersDetails.postValue(UIState.Error(null))
                    }
                }
            }
        } catch (e: Exception) {
            // Reached only if launching throws synchronously, so the holder does not stay at
            // Loading.
            _ordersDetails.value = UIState.Error(null)
            e.printStackTrace()
        }
    }

    fun cancelOrder(
        myOrdersDataSource: MyOrdersNetworkDataSource,
        id: String,
        orderType: String,
        successCallback: ((data: OrderCancelData?) -> Unit)? = null,
    ) {
        // A second call while a cancellation is still Loading is ignored. A new one is accepted
        // once Success or Error has been applied.
        if (cancelOrder.value is UIState.Loading) return
        else _cancelOrder.value = UIState.Loading
        try {
            // Runs on viewModelScope, so a failure here does not cancel requests on the private
            // scope.
            viewModelScope.launch(
                CoroutineExceptionHandler { context, exception ->
                    _cancelOrder.postValue(UIState.Error(null))
                    handler.handleException(context, exception)
                } + Dispatchers.IO
            ) {
                myOrdersDataSource.cancelOrder(id, orderType).also {
                    Log.d(TAG, it.toString())
                    if (it.status == Status.SUCCESS) {
                        val data = it.data?.toOrderCancelData()
                        _cancelOrder.postValue(UIState.Success(data))
                        // The callback runs on the main thread, after Success has been posted, and
                        // receives the same mapped data.
                        withContext(Dispatchers.Main) {
                            successCallback?.invoke(data)
                        }
                    } else {
                        _cancelOrder.postValue(UIState.Error(null))
                    }
                }
            }
        } catch (e: Exception) {
            _cancelOrder.value = UIState.Error(null)
            e.printStackTrace()
        }
    }

    fun cancelOrderConfirmation(
        myOrdersDataSource: MyOrdersNetworkDataSource,
        orderId: String,
        orderType: String,
        productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader,
    ) {
        _cancelOrderConfirmation.value = UIState.Loading
        try {
            // An exception thrown here goes only to the shared handler, which posts to
            // errorMessage. It does not write to cancelOrderConfirmation.
            viewModelScope.launch(handler + Dispatchers.IO) {
                // The data source takes the products header before orderType, which differs from
                // this method's parameter order.
                myOrdersDataSource.cancelOrderConfirmation(
                    orderId,
                    productsAndEnrichmentsHeader,
                    orderType
                ).also {
                    Log.d(TAG, it.toString())
                    if (it.status == Status.SUCCESS) {
                        // The data may be null, in which case Success(null) is posted.
                        _cancelOrderConfirmation.postValue(UIState.Success(it.data?.toOrderCancelConfirmationData()))
                    } else {
                        _cancelOrderConfirmation.postValue(UIState.Error(null))
                    }
                }
            }
        } catch (e: Exception) {
            _cancelOrderConfirmation.value = UIState.Error(null)
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels whichever job is current, including one that handler has replaced. Work on
        // viewModelScope is cancelled by the lifecycle library when the ViewModel is cleared.
        viewModelJob.cancel()
    }

    companion object {
        /**
         * Log tag used for every response dump and for exceptions logged by handler.
         */
        private const val TAG = "MyOrderViewModel"
    }
}
