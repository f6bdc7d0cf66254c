/*
 * Handles coroutine failures in the home view model by rebuilding its job and scope, logging the
 * exception, and posting an error message to the view model's error live data.
 */
package com.brabevex.android.home

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class HomeViewModelExceptionHandler(private val viewModel: HomeViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A fresh supervisor job and scope, as the view model starts with, so a later failure
        // cancels no other load
        viewModel.viewModelJob = SupervisorJob()
        // The replacement scope uses the IO dispatcher, so loads later launched in it run off the
        // main thread.
        viewModel.coroutineScope = CoroutineScope(viewModel.viewModelJob + Dispatchers.IO)
        Log.e(HomeViewModel.TAG, "CoroutineExceptionHandler", exception)
        // Connection refused, timeouts and unresolved hosts get the network message, and every
        // other exception gets the generic one.
        if (exception is ConnectException ||
            exception is SocketTimeoutException ||
            exception is UnknownHostException
        ) {
            viewModel._errorMessage.postValue(
                ErrorUi(
                    0,
                    "Please check your network connection"
                )
            )
        } else {
            viewModel._errorMessage.postValue(ErrorUi(0, "Something went wrong"))
        }
    }
}
