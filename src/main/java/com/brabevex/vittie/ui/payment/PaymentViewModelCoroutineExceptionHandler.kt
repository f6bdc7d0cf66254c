/*
 * Catches uncaught coroutine failures for a payment view model. It resets the view model's job and
 * IO scope, logs the exception, and posts an error for the UI. Refused connections, timeouts and
 * unknown hosts get a network message; any other exception gets a general one, both under the
 * generic failure code.
 */
package com.brabevex.vittie.ui.payment

import android.util.Log
import com.brabevex.vittie.domain.util.Constant
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job


class PaymentViewModelCoroutineExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: PaymentViewModel) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Replace the failed job so the view model's scope can launch again
        viewModel.viewModelJob = Job()
        // The scope is built from the job assigned just above, so these two steps must stay in
        // this order or the scope would keep the cancelled job.
        viewModel.coroutineScope = CoroutineScope(viewModel.viewModelJob + Dispatchers.IO)
        Log.e(PaymentViewModel.TAG, "CoroutineExceptionHandler", exception)
        if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
            // postValue is used because this handler can run on an IO worker thread rather than
            // the main thread.
            viewModel._errorMessage.postValue(ErrorUi(Constant.FAILURE_CODE_GENERIC, "Please check your network connection"))
        } else {
            viewModel._errorMessage.postValue(ErrorUi(Constant.FAILURE_CODE_GENERIC, "Something went wrong"))
        }
    }
}
