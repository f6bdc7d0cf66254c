/*
 * Drives a returns flow of four network steps: loading returnable products, fetching the next
 * step, loading dates and summary, and confirming the return. Each step exposes its own LiveData
 * of UiState. Every public method follows the same path: it refuses to run if its state is already
 * Loading, sets Loading, then launches an IO coroutine on viewModelScope that calls the passed-in
 * ReturnsNetworkDataSource and posts Success or Error. Thrown exceptions go through handlerFor,
 * which marks that step's state as Error and passes on to a shared handler that posts a
 * user-facing ErrorUi.
 */
package com.brabevex.android.returns.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.returns.ReturnsNetworkDataSource
import com.brabevex.android.network.returns.models.ReturnsNextStepDto
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader
import com.brabevex.android.network.util.Status
import com.brabevex.android.returns.mappers.toReturnConfirmationData
import com.brabevex.android.returns.mappers.toReturnProductData
import com.brabevex.android.returns.mappers.toReturnsSummaryData
import com.brabevex.android.ui.UiState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ReturnsViewModel : ViewModel() {

    companion object {
        private const val TAG = "ReturnsViewModel"
    }

    /**
     * Shared fallback for any uncaught exception in these coroutines. The three connectivity
     * exceptions give a network message and anything else gives a generic one. It uses postValue
     * because it can run on an IO thread.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        Log.e("SearchViewModel", "CoroutineExceptionHandler", exception)
        if (exception is ConnectException
                || exception is SocketTimeoutException
                || exception is UnknownHostException
        ) {
            _errorMessage.postValue(ErrorUi(0, "Please check your network connection"))
        } else {
            _errorMessage.postValue(ErrorUi(0, "Something went wrong"))
        }
    }

    /**
     * Builds a handler for one request so that a thrown exception leaves that state at Error
     * rather than stuck at Loading, which would otherwise block every later call through the
     * Loading guard. Example: an UnknownHostException in getSummary posts Error to _returnsDates
     * and the network message to errorMessage.
     */
    private fun handlerFor(state: MutableLiveData<UiState<*>>) =
        CoroutineExceptionHandler { context, exception ->
            state.postValue(UiState.Error<Any>())
            handler.handleException(context, exception)
        }

    private val _errorMessage = MutableLiveData<ErrorUi>()
    val errorMessage: LiveData<ErrorUi> = _errorMessage


    private val _returnProducts = MutableLiveData<UiState<*>>()
    val returnProducts: LiveData<UiState<*>> = _returnProducts

    private val _returnsDates = MutableLiveData<UiState<*>>()
    val returnsDates: LiveData<UiState<*>> = _returnsDates

    private val _nextStepData = MutableLiveData<UiState<*>>()
    val nextStepData: LiveData<UiState<*>> = _nextStepData

    private val _confirmReturns = MutableLiveData<UiState<*>>()
    val confirmReturns: LiveData<UiState<*>> = _confirmReturns

    /**
     * No replay and no buffer, so an emit with no active collector is dropped and only a screen
     * already collecting sees the message.
     */
    private val _toast = MutableSharedFlow<String>()
    val toast: SharedFlow<String> = _toast.asSharedFlow()

    val isScratched = MutableLiveData<Boolean>()

    fun returnProduct(returnsNetworkDataSource: ReturnsNetworkDataSource) {
        // Ignores a repeat call while a request is in flight. This check and the assignment below
        // use value, which LiveData only allows on the main thread, so callers must call from
        // there.
        if(returnProducts.value is UiState.Loading) return
        _returnProducts.value = UiState.Loading
        try {
            viewModelScope.launch(handlerFor(_returnProducts) + Dispatchers.IO) {
                val wrapper = returnsNetworkDataSource.returnProduct()
                Log.d(TAG, wrapper.toString())
                if (wrapper.status == Status.SUCCESS) {
                    // Success may hold null when the wrapper has no data, because the mapper is
                    // only reached through ?.; observers must handle that.
                    _returnProducts.postValue(
                        UiState.Success(wrapper.data?.toReturnProductData())
                    )
                } else {
                    _returnProducts.postValue(UiState.Error<Any>())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "returnProduct: ", e)
            _returnProducts.postValue(UiState.Error<Any>())
        }

    }

    fun getNextStep(
        returnsNetworkDataSource: ReturnsNetworkDataSource,
        header: ProductsAndEnrichmentsHeader,
        previousState: String,
        onSuccess: (ReturnsNextStepDto) -> Unit
    ) {
        if(_nextStepData.value is UiState.Loading) return
        _nextStepData.value = UiState.Loading
        try {
            viewModelScope.launch(handlerFor(_nextStepData) + Dispatchers.IO) {
                val wrapper = returnsNetworkDataSource.getNextStep(header, previousState)
                Log.d(TAG, wrapper.toString())
                if (wrapper.status == Status.SUCCESS) {
                    // Stores the DTO as received, with no mapper, unlike the other steps.
                    _nextStepData.postValue(
                        UiState.Success(wrapper.data)
                    )
                    // onSuccess runs on the main thread and only when data is non-null. A
                    // successful response with null data updates the state but skips the callback.
                    withContext(Dispatchers.Main) {
                        wrapper.data?.let { nextStep -> onSuccess(nextStep) }
                    }
                } else {
                    _nextStepData.postValue(UiState.Error<Any>())
                    // Sends the response message to the toast flow; returnProduct and
                    // confirmReturn post Error without a toast.
                    _toast.emit(wrapper.message)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "returnProduct: ", e)
            _nextStepData.postValue(UiState.Error<Any>())
        }
    }

    fun getSummary(
        returnsNetworkDataSource: ReturnsNetworkDataSource,
        userSelectionDetails: ProductsAndEnrichmentsHeader
    ) {
        if(_returnsDates.value is UiState.Loading) return
        _returnsDates.value = UiState.Loading
        try {
            viewModelScope.launch(handlerFor(_returnsDates) + Dispatchers.IO) {
                val wrapper = returnsNetworkDataSource.getDatesAndSummary(
                    userSelectionDetails
                )
                Log.d(TAG, wrapper.toString())
                if (wrapper.status == Status.SUCCESS) {
                    _returnsDates.postValue(
                        UiState.Success(wrapper.data?.toReturnsSummaryData())
                    )
                } else {
                    _returnsDates.postValue(UiState.Error<Any>())
                    _toast.emit(wrapper.message)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "returnProduct: ", e)
            _returnsDates.postValue(UiState.Error<Any>())
        }
    }

    fun confirmReturn(
        returnsNetworkDataSource: ReturnsNetworkDataSource,
        header: ProductsAndEnrichmentsWithDateHeader
    ) {
        // Each step has its own state, so the guard only blocks a repeat of this same step, and
        // different steps can run at once.
        if(_confirmReturns.value is UiState.Loading) return
        _confirmReturns.value = UiState.Loading
        try {
            viewModelScope.launch(handlerFor(_confirmReturns) + Dispatchers.IO) {
                val wrapper = returnsNetworkDataSource.confirmReturns(
                    header
                )
                Log.d(TAG, wrapper.toString())
                if (wrapper.status == Status.SUCCESS) {
                    _confirmReturns.postValue(
                        UiState.Success(wrapper.data?.toReturnConfirmationData())
                    )
                } else {
                    _confirmReturns.postValue(UiState.Error<Any>())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "returnProduct: ", e)
            _confirmReturns.postValue(UiState.Error<Any>())
        }
    }
}
