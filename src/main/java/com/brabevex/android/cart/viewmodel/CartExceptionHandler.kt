/*
 * Handles uncaught coroutine failures for the cart view model. It rebuilds the view model's job
 * and IO scope and logs the exception. It then posts an ErrorUi to the error LiveData: a network
 * message for connect, timeout or unknown-host errors, and a generic message for anything else.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.home.ErrorUi
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CartExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: CartViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Replace the failed job so later requests can still be launched
        viewModel.viewModelJob = Job()
        // Building the scope from the new job keeps later launches from inheriting the failed
        // job's cancelled state.
        viewModel.coroutineScope = CoroutineScope(viewModel.viewModelJob + Dispatchers.IO)
        Log.e(CartViewModel.TAG, "CoroutineExceptionHandler", exception)
        if ((exception is ConnectException)
            || (exception is SocketTimeoutException)
            || (exception is UnknownHostException)) {
            viewModel._errorMessage.postValue(ErrorUi(0, "Please check your network connection"))
        } else {
            viewModel._errorMessage.postValue(ErrorUi(0, "Something went wrong"))
        }
    }
}
