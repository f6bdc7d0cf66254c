/*
 * Holds the UI state for three network calls: the outstanding payments list, creating a payment
 * and a payment summary. Each state is exposed as LiveData of UiState. Each call method sets its
 * own state to Loading on the calling thread, runs the data source call on the IO dispatcher in
 * viewModelScope, and posts Success or Error back. A repeated call while that state is still
 * Loading returns at once. paymentSummary reads paymentId, so setBrabevexPaymentId must run first,
 * and createPayment hands the new payment's id to a callback on the main thread.
 */
package com.brabevex.android.outstanding_payments.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brabevex.android.network.outstanding_payments.OutstandingPaymentsDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.outstanding_payments.mappers.toOutstandingPaymentSummary
import com.brabevex.android.outstanding_payments.mappers.toOutstandingPaymentsData
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class OutstandingPaymentsViewModel(): ViewModel() {
    /**
     * Backing state written only by getOutstandingPayments; observers see it through the read-only
     * LiveData below, and the other two pairs follow the same pattern.
     */
    private val _outstandingPayments = MutableLiveData<UiState<*>>()
    val outstandingPayments: LiveData<UiState<*>> = _outstandingPayments

    private val _createPayment = MutableLiveData<UiState<*>>()
    val createPayment: LiveData<UiState<*>> = _createPayment

    private val _paymentSummary = MutableLiveData<UiState<*>>()
    val paymentSummary: LiveData<UiState<*>> = _paymentSummary

    /**
     * Must be set through setBrabevexPaymentId before paymentSummary is called.
     */
    lateinit var paymentId: String

    fun getOutstandingPayments(dataSource: OutstandingPaymentsDataSource) {
        // Guards against duplicate requests: Loading is set synchronously before the launch, so a
        // second call while a request is in flight returns here. A call made after Success or
        // Error goes ahead.
        if (_outstandingPayments.value is UiState.Loading) {
            return
        }
        // Catches exceptions thrown inside the launched coroutine, such as a data source call that
        // throws. A refused connection, a timeout or an unresolved host gives the network message,
        // and anything else gives the generic one, so the state never stays stuck at Loading.
        val exceptionHandler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e(TAG, "CoroutineExceptionHandler", exception)
                if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
                    _outstandingPayments.postValue(UiState.Error<Nothing>(message = "Please check your network connection"))
                } else {
                    _outstandingPayments.postValue(UiState.Error<Nothing>(message = "Something went wrong"))
                }
            }
        }
        // Uses value rather than postValue so the guard above sees Loading immediately; LiveData
        // requires this assignment to happen on the main thread.
        _outstandingPayments.value = UiState.Loading
        // This try only covers starting the coroutine; exceptions thrown inside it reach the
        // exception handler instead.
        try {
            viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
                val outstandingPayments = dataSource.getOutstandingPayments()
                Log.d(TAG, outstandingPayments.toString())
                // Only Status.SUCCESS produces Success, with mapped data that is null when the
                // response carries none. Any other status becomes an Error built from the
                // response's statusCode and message.
                if (outstandingPayments.status == Status.SUCCESS) {
                    _outstandingPayments.postValue(UiState.Success(outstandingPayments.data?.toOutstandingPaymentsData()))
                } else {
                    _outstandingPayments.postValue(UiState.Error<Nothing>(outstandingPayments.statusCode, outstandingPayments.message, "", null))
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "returnProduct: ", e)
            _outstandingPayments.postValue(UiState.Error<Nothing>(null, "Something went sideways", "We are unable to load this page.", null))
        }
    }

    /**
     * performPayment receives the created payment's id as a string and is invoked only when the
     * response includes one.
     */
    fun createPayment(dataSource: OutstandingPaymentsDataSource, performPayment: (paymentId: String) -> Unit) {
        if (_createPayment.value is UiState.Loading) {
            return
        }
        val exceptionHandler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e(TAG, "CoroutineExceptionHandler", exception)
                if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
                    _createPayment.postValue(UiState.Error<Nothing>(message = "Please check your network connection"))
                } else {
                    _createPayment.postValue(UiState.Error<Nothing>(message = "Something went wrong"))
                }
            }
        }
        _createPayment.value = UiState.Loading
        try {
            viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
                val createPayment = dataSource.createPayment()
                Log.d(TAG, createPayment.toString())
                if (createPayment.status == Status.SUCCESS) {
                    // Success is posted before the callback runs; when paymentDetails or its id is
                    // null, the state is still Success but performPayment is never called.
                    _createPayment.postValue(UiState.Success(createPayment.data))
                    createPayment.data?.paymentDetails?.id?.let {
                        // Switches to the main dispatcher so the callback may touch UI, suspending
                        // this IO coroutine until it returns.
                        withContext(Dispatchers.Main) {
                            performPayment(it.toString())
                        }
                    }
                } else {
                    // A non-success response gives an Error with default arguments, carrying no
                    // status code or message from the response.
                    _createPayment.postValue(UiState.Error<Nothing>())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "createPayment: ", e)
            _createPayment.postValue(UiState.Error<Nothing>())
        }
    }

    fun paymentSummary(dataSource: OutstandingPaymentsDataSource) {
        if (_paymentSummary.value is UiState.Loading) {
            return
        }
        val exceptionHandler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e(TAG, "CoroutineExceptionHandler", exception)
                if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
                    _paymentSummary.postValue(UiState.Error<Nothing>(message = "Please check your network connection"))
                } else {
                    _paymentSummary.postValue(UiState.Error<Nothing>(message = "Something went wrong"))
                }
            }
        }
        _paymentSummary.value = UiState.Loading
        try {
            viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
                // paymentId is lateinit, so if setBrabevexPaymentId was never called, this read
                // throws inside the coroutine and the handler posts "Something went wrong".
                val paymentSummary = dataSource.getPaymentSummary(paymentId)
                Log.d(TAG, paymentSummary.toString())
                if (paymentSummary.status == Status.SUCCESS) {
                    _paymentSummary.postValue(UiState.Success(paymentSummary.data?.toOutstandingPaymentSummary()))
                } else {
                    _paymentSummary.postValue(UiState.Error<Nothing>())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "createPayment: ", e)
            _paymentSummary.postValue(UiState.Error<Nothing>())
        }
    }

    /**
     * Replaces the id used by every later paymentSummary call; a request already running has read
     * the old value.
     */
    fun setBrabevexPaymentId(brabevexPaymentId: String) {
        this.paymentId = brabevexPaymentId
    }

    companion object {
        private const val TAG = "OutstandingPaymentsView"
    }
}
